/*
 * Binds each QuestionContainer to a row with the numbered HTML question and one OptionView per
 * option. Taps are written straight into the container objects the caller supplied, so
 * answeredCount and any other holder of that list see them. A tap rebinds the row to redraw the
 * check and asks the listener to scroll on.
 */
package app.exam.core.screens.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.view.OptionView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The quiz's questions; a tapped option becomes the question's answer (tapping another changes
 * it) and the list moves on to the next question.
 */
class QuizAdapter(private val context: Context) : RecyclerView.Adapter<QuizAdapter.QuestionViewHolder>() {

    interface Listener {
        fun scrollToNextItem(position: Int)
    }

    var listener: Listener? = null
    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigning a new list does not notify the adapter, so the rows change only once it is
     * notified.
     */
    var questions: List<QuestionContainer> = emptyList()

    /**
     * -1 marks an unanswered question; for example, selections [2, -1, 0] count 2.
     */
    val answeredCount get() = questions.count { it.selectedUserOptionIndex != -1 }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelQuestion: HtmlTextView = view.findViewById(R.id.labelQuestion)
        val options: LinearLayout = view.findViewById(R.id.optionsContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionViewHolder(inflater.inflate(R.layout.item_quiz_question, parent, false))

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val container = questions[position]
        // position + 1 numbers questions from 1, and images in the HTML are loaded into this view
        // by HtmlHttpImageGetter.
        holder.labelQuestion.setHtml("${position + 1}. ${container.question.question}", HtmlHttpImageGetter(holder.labelQuestion, null, true))
        // A recycled holder still has the previous question's option views, so they are cleared
        // before new ones are added.
        holder.options.removeAllViews()
        container.question.options.forEachIndexed { index, option ->
            val item = inflater.inflate(R.layout.item_option_checkmark, holder.options, false)
            val optionView = item.findViewById<OptionView>(R.id.optionView)
            optionView.bind(index, option, container.selectedUserOptionIndex == index, true)
            optionView.setListener(object : OptionView.OptionClickListener {
                // position is the one captured at bind time; notifyItemChanged rebinds the row so
                // the new selection is drawn.
                override fun onOptionClicked(optionIndex: Int) {
                    container.selectedUserOptionIndex = optionIndex
                    notifyItemChanged(position)
                    listener?.scrollToNextItem(position)
                }
            })
            holder.options.addView(item)
        }
    }
}
