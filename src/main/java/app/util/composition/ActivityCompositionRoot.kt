package app.util.composition

import androidx.fragment.app.FragmentActivity
import app.data.preferences.AppSharedPref
import app.di.AppComponent
import com.sollazo.live_exam.data.model.ClaimBonusSendTask

/**
 * What a screen's dialogs need, taken from the application's composition root.
 */
class ActivityCompositionRoot(private val compositionRoot: AppComponent, activity: FragmentActivity) {

    fun getClaimBonusSendTask(): ClaimBonusSendTask = ClaimBonusSendTask(compositionRoot.userSignInApiService.get())

    fun getUserSession(): AppSharedPref = compositionRoot.appSharedPref.get()
}
