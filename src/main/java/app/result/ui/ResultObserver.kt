/*
 * Renders each results list into ResultFragment: the progress bar is hidden on every update, and
 * then either the list with fresh data or the empty-state view is shown.
 */
package app.result.ui

import android.view.View
import androidx.lifecycle.Observer
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension

class ResultObserver(private val fragment: ResultFragment
) : Observer<List<ProgramResultExtension>> {

    override fun onChanged(listResult: List<ProgramResultExtension>) {
        fragment.progressBar.visibility = View.GONE
        if (listResult.isNotEmpty()) {
            fragment.mainView.visibility = View.VISIBLE
            fragment.noContent.visibility = View.GONE
            fragment.resultAdapter.results = listResult
            // Needed because assigning results does not notify the adapter.
            fragment.resultAdapter.notifyDataSetChanged()
        } else {
            fragment.mainView.visibility = View.GONE
            fragment.noContent.visibility = View.VISIBLE
        }
    }
}
