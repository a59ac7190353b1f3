/*
 * Builds one question card from a QuestionContainer. It shows numbered HTML question text, an
 * OptionView for each option, an indicator strip, a see-answer button, a bookmark icon and an
 * optional explanation. The view keeps no selection state of its own. Each bindQuestion call reads
 * the selected option and correctness from the container and rebuilds the option rows. Every user
 * action is reported to QuestionListener as the zero-based question index, plus the option index
 * for a selection.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Option

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class StudyQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs, 0) {

    /**
     * Stays null until setListener is called. The click handlers read this field at click time, so
     * clicks made earlier are ignored.
     */
    private var listener: QuestionListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.study_question_view, this
        )
    }

    private lateinit var mLabelQuestion: HtmlTextView
    private lateinit var mOptions: LinearLayout
    private lateinit var mBtnAns: TextView
    private lateinit var mLabelAns: TextView
    private lateinit var mLabelExplanation: HtmlTextView
    private lateinit var indicator: FrameLayout
    private lateinit var icMore:ImageView

    private fun getReferences() {
        mLabelQuestion = findViewById(R.id.labelQuestion)
        mOptions = findViewById(R.id.optionsContent)
        mBtnAns = findViewById(R.id.btnSeeAns)
        mLabelAns = findViewById(R.id.labelCorrectAns)
        mLabelExplanation = findViewById(R.id.labelExplanation)
        val answerIcon: ImageView = findViewById(R.id.ivAns)
        indicator= findViewById(R.id.rightWrongIndicator)
        icMore = findViewById(R.id.icMore)
    }

    fun bindQuestion(
        index: Int,
        questionContainer: QuestionContainer,
        hideAnswer: Boolean,
        isBookmarked: Boolean?,
        showSeeAnswer: Boolean?,
        showExplanation: Boolean?,
    ) {
        val question = questionContainer.question
        val questionId = questionContainer.questionId
        // The number shown to the user is one-based, while callbacks still receive the zero-based
        // index.
        val position = index + 1

        icMore.setOnClickListener{
            listener?.onMoreClicked(index)
        }

        mLabelQuestion.setHtml(
            "$position. ${question.question}", HtmlHttpImageGetter(mLabelQuestion, null, true)
        )

        // Old option rows are cleared first, because each bind adds rows again; without this,
        // rebinding the same view would stack duplicate options.
        mOptions.removeAllViews()

        // The default strip colour is grey_300 when no option is chosen (-1) and grey_500
        // otherwise. The check below may replace it with green or red.
        indicator.setBackgroundColor(if (questionContainer.selectedUserOptionIndex==-1) ContextCompat.getColor(context, R.color.grey_300) else ContextCompat.getColor(context, R.color.grey_500))

        mBtnAns.setOnClickListener {
            listener?.onSeeAnswerClicked(index)
        }

        val isCorrect = questionContainer.isUserCorrect

        val inflater: LayoutInflater = LayoutInflater.from(context)
        val opIterator: Iterator<Option> = question.options.iterator()
        // itemIndex counts options in iteration order so that it can be compared with
        // selectedUserOptionIndex.
        var itemIndex: Int = 0
        var correctOption: Option? = null
        while (opIterator.hasNext()) {
            val option = opIterator.next()
            // Each option row is inflated without a parent, and the OptionView inside it is
            // located. The top of that detached hierarchy, its rootView, is what gets added to
            // mOptions.
            val optionView: OptionView = inflater.inflate(
                R.layout.item_option_checkmark, null, false
            ).findViewById(R.id.optionView)

            optionView.setListener(object : OptionView.OptionClickListener {
                override fun onOptionClicked(optionIndex: Int) {
                    listener?.onOptionSelected(index, optionIndex)
                }
            })

            // The third argument is true only for the chosen option. The fourth is true only when
            // nothing is chosen and hideAnswer is set.
            optionView.bind(
                itemIndex,
                option,
                questionContainer.selectedUserOptionIndex == itemIndex,
                questionContainer.selectedUserOptionIndex == -1 && hideAnswer
            )

            mOptions.addView(optionView.rootView)

            // If more than one option is marked correct, the last one supplies the explanation.
            if (option.is_correct) correctOption = option

            itemIndex++
        }
        // Both are reset on every bind; nothing in this method makes mLabelAns visible again.
        mBtnAns.visibility = GONE
        mLabelAns.visibility = GONE

        if (hideAnswer) {
            mLabelExplanation.visibility = GONE
        } else {


            // Comparing the nullable flag with true treats null as false.
            if (showSeeAnswer==true) mBtnAns.visibility = VISIBLE else mBtnAns.visibility = GONE

            // When the question is answered, the strip turns green for a correct answer and red
            // for a wrong one.
            if (questionContainer.selectedUserOptionIndex != -1) {
                indicator.setBackgroundColor(if (isCorrect) ContextCompat.getColor(context, R.color.green_500) else ContextCompat.getColor(context, R.color.red_500))
            }

        }

         // Again, a null bookmark flag is treated the same as false.
         if (isBookmarked==true)
             icMore.setImageResource(R.drawable.ic_bookmark_fill)
        else
             icMore.setImageResource(R.drawable.ic_bookmark)


        // This check runs last, so showExplanation decides the final explanation visibility even
        // when hideAnswer hid it above. With no correct option, an empty string is shown.
        if (showExplanation==true){
            mLabelExplanation.visibility = VISIBLE
            val explainText = correctOption?.explanation ?: ""
            mLabelExplanation.setHtml(
                explainText, HtmlHttpImageGetter(mLabelExplanation, null, false)
            )
        }
        else mLabelExplanation.visibility = GONE


    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()

    }

    /**
     * Replaces any earlier listener; all three callbacks go to this single object.
     */
    fun setListener(listener: QuestionListener) {
        this.listener = listener
    }

    interface QuestionListener {
        fun onSeeAnswerClicked(questionIndex: Int)
        fun onMoreClicked(questionIndex: Int)
        fun onOptionSelected(questionIndex: Int, optionIndex: Int)
    }
}
