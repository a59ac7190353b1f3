/*
 * Shows study questions one per row, each drawn by a StudyQuestionView that reports option picks,
 * see-answer taps and bookmark taps back to this adapter. Answer state lives in the
 * StudyQuestionContainer, and per-row solution and explanation flags live in maps keyed by
 * position. Picking an option records it, asks the activity to reload with a correct or incorrect
 * flag and redraws that row. Bookmark toggles change the question in place and go out through the
 * listener.
 */
package app.study

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.data_structure.StudyQuestionContainer
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import com.sollazo.live_exam.view.StudyQuestionView

class StudyQuestionAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StudyQuestionView.QuestionListener {
    lateinit var studyQuestionContainer: StudyQuestionContainer
    var listener: BookmarkChangeListener?=null
    /**
     * Must be set, through this or through inflater, before the first view holder is created.
     */
    lateinit var layoutInflater: LayoutInflater
    var inflater: LayoutInflater
        get() = layoutInflater
        set(value) { layoutInflater = value }
    /**
     * Keyed by adapter position; a missing key reaches the view as null.
     */
    private val solutionVisible=HashMap<Int,Boolean>()
    private val explanationAvailable=HashMap<Int,Boolean>()

    interface BookmarkChangeListener{
        fun onBookmarkChanged(questionId: Int, bookmarkValue: String, questionType: String)
    }

    class StudyQuestionViewHolder(val view: StudyQuestionView):RecyclerView.ViewHolder(view.rootView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view=layoutInflater.inflate(R.layout.item_question_for_study,parent,false)
        val studyView=view.findViewById<StudyQuestionView>(R.id.studyView)
        studyView.setListener(this)
        return StudyQuestionViewHolder(studyView)
    }

    override fun getItemCount(): Int {
        // Rows stay empty until an observer installs a container.
        return if (::studyQuestionContainer.isInitialized) studyQuestionContainer.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StudyQuestionViewHolder
        val container=studyQuestionContainer.getQuestionContainer(position)
        // A non-empty explanation marks the row, and this flag is only ever set to true here.
        if(container.correctOption?.explanation!=null&&
            container.correctOption?.explanation!!.isNotEmpty()){
            explanationAvailable[position]=true
        }
        holder.view.bindQuestion(
            position=position,
            questionContainer = studyQuestionContainer.getQuestionContainer(position),
            showFooter = !studyQuestionContainer.isAnsSeen(position),
            isBookmarked = container.question.isBookmark.toBoolean(),
            showExplanation = explanationAvailable[position],
            solutionVisible = solutionVisible[position]
        )
    }

    override fun onOptionSelected(position: Int, optionPosition: Int) {
        studyQuestionContainer.setSelection(position, optionPosition)
        studyQuestionContainer.setSeeAns(position)
        val que=studyQuestionContainer.getQuestionContainer(position)
        // Fails with a cast error unless the adapter was built with a StudyQuestionListActivity.
        val activity=activity as StudyQuestionListActivity
        if (que.isUserCorrect) {
            activity.reloadQuestions(que.question.id, que.question.category, 1)
        } else
            activity.reloadQuestions(que.question.id, que.question.category, 0)
        // Rebinds only this row, so its footer hides now that the answer is seen.
        notifyItemRangeChanged(position,1,null)
    }

    override fun onSeeAnswerClicked(position: Int) {
        // Toggles the row's solution: no entry or false becomes true, and true becomes false. All
        // rows are then rebound.
        if(solutionVisible[position]==null)
            solutionVisible[position]=true
        else if (solutionVisible[position]==false)
            solutionVisible[position]=true
        else if (solutionVisible[position]==true)
            solutionVisible[position]=false
        notifyDataSetChanged()
    }

    override fun onMoreClicked(position: Int) {
        val que=studyQuestionContainer.getQuestionContainer(position).question
        val bookMark:String
        // Anything other than exactly true becomes true, so the stored value and the reported
        // value always match.
        if (que.isBookmark == "true"){
            bookMark="false"
            que.isBookmark = "false"
        }
        else{
            bookMark="true"
            que.isBookmark = "true"
        }
        listener?.onBookmarkChanged(que.id,bookMark,"Question")
        notifyDataSetChanged()
    }
}

// The view's bindQuestion under the names used above: the answer stays hidden while the footer
// shows, an available explanation offers the see-answer button, and the toggled solution shows it.
private fun StudyQuestionView.bindQuestion(
    position: Int,
    questionContainer: QuestionContainer,
    showFooter: Boolean,
    isBookmarked: Boolean?,
    showExplanation: Boolean?,
    solutionVisible: Boolean?
) = bindQuestion(position, questionContainer, showFooter, isBookmarked, showExplanation, solutionVisible)
