/*
 * Fills the user header from the signed-in response, and treats a missing response or a missing
 * name as a guest.
 */
package app.user.result

import android.view.View
import app.utils.ImageLoader
import com.bumptech.glide.Glide
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.screens.user.UserFragment

class UserProfileBinder(private val fragment: UserFragment) :
    (UserSignInApiResponse?) -> Unit {
    override fun invoke(loggedUserData: UserSignInApiResponse?) {
        // A null response and a response with no name both take this branch, so tags are read
        // null-safely and show as empty text when absent.
        if (loggedUserData?.name == null) {
            fragment.binding.labelName.text = "Guest User"
            fragment.binding.btnSignIn.visibility = View.VISIBLE
            fragment.binding.labelSubject.text =
                loggedUserData?.profile?.tags?.joinToString(", ") ?: ""
        } else {
            ImageLoader.loadImage(
                Glide.with(fragment),
                fragment.binding.labelProfilePic,
                loggedUserData.picture
            )
            fragment.binding.labelName.text = loggedUserData.name
            fragment.binding.btnSignIn.visibility = View.GONE
            // Resets the participation total to 0, which overwrites the count ResultListBinder
            // wrote if that binder ran first.
            fragment.binding.labelTotalParticipatedExam.text = "0"
            fragment.binding.labelSubject.text =
                loggedUserData.profile!!.tags.joinToString(", ")
        }
    }

}
