/*
 * Applies a pair of live and archived result lists to the user screen, hiding the progress bar and
 * showing the user layout.
 */
package app.user.result

import android.annotation.SuppressLint
import android.view.View
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension
import com.sollazo.live_exam.screens.user.UserFragment

class ResultListBinder(private val fragment: UserFragment) :
    (Pair<List<ProgramResultExtension>, List<QuizResultExtension>>) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(results: Pair<List<ProgramResultExtension>, List<QuizResultExtension>>) {
        fragment.progressBar.visibility = View.GONE
        fragment.binding.userLayout.visibility = View.VISIBLE
        // Each list's section and adapter are shown only when that list has entries; an empty list
        // hides its section but leaves its adapter holding the earlier data.
        if (results.first.isNotEmpty()) {

            fragment.mainView.visibility = View.VISIBLE
            fragment.binding.labelLiveExamParticipatedList.visibility = View.VISIBLE

            fragment.resultAdapter.results = results.first
            fragment.resultAdapter.notifyDataSetChanged()
        } else {
            fragment.mainView.visibility = View.GONE
        }
        if (results.second.isNotEmpty()) {
            fragment.binding.labelArcExamParticipatedList.visibility = View.VISIBLE
            fragment.recycleViewArchive.visibility = View.VISIBLE
            fragment.resultArcAdapter.results = results.second
            fragment.resultArcAdapter.notifyDataSetChanged()
        } else {
            fragment.recycleViewArchive.visibility = View.GONE
        }

        // When both lists are empty, the empty label is shown together with the live section
        // heading.
        if (results.first.isEmpty() && results.second.isEmpty()) {
            fragment.binding.labelEmpty.visibility = View.VISIBLE
            fragment.binding.labelLiveExamParticipatedList.visibility = View.VISIBLE
            fragment.binding.labelEmpty.text =
                "\u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8\u09cb \u0995\u09cb\u09a8\u09cb \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\u09df \u0985\u0982\u09b6\u0997\u09cd\u09b0\u09b9\u09a3 \u0995\u09b0\u09c7\u09a8\u09a8\u09bf\u0964"
        }

        // The total counts both lists, so 4 live and 3 archived results show 7; UserProfileBinder
        // also writes this label, so whichever binder runs last sets the shown value.
        fragment.binding.labelTotalParticipatedExam.text =
            (results.first.size + results.second.size).toString()

    }
}
