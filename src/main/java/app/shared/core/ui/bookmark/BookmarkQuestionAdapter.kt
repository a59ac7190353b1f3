/*
 * Shows bookmarked questions in a list, each drawn by a StudyQuestionView that reports taps back
 * to this adapter, which registers itself as the listener of every view it creates. A tap on a
 * view's more control takes that question out of the list, marks it not bookmarked and passes it
 * on to listener. Taps on the answer and on options do nothing here.
 */
package app.shared.core.ui.bookmark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.screens.bookmark.BookmarkActivity
import com.sollazo.live_exam.view.StudyQuestionView

/**
 * The bookmarked questions with their answer and explanation; the bookmark icon removes one.
 */
class BookmarkQuestionAdapter(val activity: BookmarkActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StudyQuestionView.QuestionListener {
    /**
     * Must be assigned before the first onCreateViewHolder, or inflating throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutInflater: LayoutInflater
    var listener: BookmarkListener? = null
    var questions: MutableList<Question> = mutableListOf()

    interface BookmarkListener {
        fun onBookmarkChanged(question: Question, bookmarkValue: String)
    }

    class QuestionViewHolder(val view: StudyQuestionView) : RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_question_for_study, parent, false)
            .findViewById<StudyQuestionView>(R.id.studyView)
        view.setListener(this)
        return QuestionViewHolder(view)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).view.bindQuestion(position, QuestionContainer(questions[position]), false, true, false, true)
    }

    /**
     * questionIndex is the position given to bindQuestion. Removing it shifts later items down by
     * one, and notifyDataSetChanged rebinds them all so their stored indices match again.
     */
    override fun onMoreClicked(questionIndex: Int) {
        val question = questions.removeAt(questionIndex)
        question.isBookmark = "false"
        notifyDataSetChanged()
        // The listener hears only after the local list has changed; with no listener set, the
        // removal still happens on screen.
        listener?.onBookmarkChanged(question, "false")
    }

    override fun onSeeAnswerClicked(questionIndex: Int) {}

    override fun onOptionSelected(questionIndex: Int, optionIndex: Int) {}
}
