/*
 * Feeds a RecyclerView that interleaves native ad rows with answer-sheet question rows, drawing
 * each question's options with correct and wrong marks, a result indicator, an optional
 * explanation and a bookmark icon. Row positions map to question indices by subtracting the ad
 * rows before them, and getItemCount adds one ad row per three questions so both schemes line up.
 * Per-question explanation state lives in two maps keyed by question index. The
 * AnswerSheetView.Listener toggles flip that state or the question's bookmark string, then redraw
 * every row. Bookmark changes are also reported through OnBookmarkListener.
 */
package app.answersheet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Option
import com.sollazo.live_exam.view.AnswerSheetView
import com.sollazo.live_exam.view.NativeAdViewAnswerSheet
import com.sollazo.live_exam.view.OptionView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import unnamed.AnswerSheetClickListener

/**
 * Registers itself as the listener of every question view it creates, so explanation and bookmark
 * toggles come back into this adapter; questionType only decides the type string sent with
 * bookmark changes.
 */
class AnswerSheetAdapter(private val context: Context, private val questionType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AnswerSheetView.Listener {

    /**
     * Holds only questions, never ads; indexed by question index, not adapter position.
     */
    private val questions: MutableList<QuestionContainer> = ArrayList()
    /**
     * Question index to explanation-open flag; a missing key counts as closed.
     */
    private val explanationVisible: MutableMap<Int, Boolean> = HashMap()
    /**
     * Question index to whether the correct option has a non-empty explanation; only ever set to
     * true, and a missing key hides the explanation label.
     */
    private val hasExplanation: MutableMap<Int, Boolean> = HashMap()
    var listener: OnBookmarkListener? = null

    // Every fourth row is a native ad (type 0), all others are questions (type 1)
    override fun getItemViewType(position: Int): Int {
        // Positions 3, 7, 11 and so on are ads; positions 0, 1, 2, 4 are questions.
        return if ((position + 1) % 4 == 0) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val layoutView = LayoutInflater.from(parent.context).inflate(
                R.layout.native_ad_view_answer_sheet,
                parent,
                false
            )
            val adView =
                layoutView.findViewById<NativeAdViewAnswerSheet>(R.id.view_native_ad_answer_sheet)
            return NativeAdViewHolder(adView)
        } else {
            val layoutView = LayoutInflater.from(context)
                .inflate(R.layout.item_question_for_solution, parent, false)
            val answerSheetView = layoutView.findViewById<AnswerSheetView>(R.id.answersheetview)
            // Set once per created view, so recycled holders keep routing toggles here.
            answerSheetView.setListener(this)
            return QuestionViewHolder(answerSheetView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0 && holder is QuestionViewHolder) {
            // Skip the ad rows placed before this position
            val questionPosition = position - (position + 1) / 4
            // For example, position 4 gives 4 - 5 / 4 = 3, and position 2 gives 2 - 3 / 4 = 2.
            val container = questions[questionPosition]
            val containerCorrectOption = container.correctOption

            // A null correct option or null explanation falls back to length 0, so no flag is set.
            if (containerCorrectOption?.explanation?.length ?: 0 > 0) {
                hasExplanation[questionPosition] = true
            }

            val view = holder.answerSheetView
            val questionContainer = questions[questionPosition]
            val isOpen = explanationVisible[questionPosition]
            val hasOptionExplanation = hasExplanation[questionPosition]
            val isBookmarked = questionContainer.question.isBookmark.toBoolean()

            val text =
                (questionPosition + 1).toString() + ". " + questionContainer.question.question
            view.mLabelQuestion.setHtml(
                text,
                HtmlHttpImageGetter(view.mLabelQuestion, null, true)
            )
            // Bookmark and explanation clicks get different first arguments, 0 and 1, and both get
            // the question index rather than the adapter row.
            view.labelBookmark.setOnClickListener(
                AnswerSheetClickListener(
                    0,
                    questionPosition,
                    view
                )
            )
            view.labelSeeExplanation.setOnClickListener(
                AnswerSheetClickListener(
                    1,
                    questionPosition,
                    view
                )
            )

            // Recycled holders still carry the previous question's option rows, so they are
            // cleared before new ones are added.
            view.mOptions?.removeAllViews()
            var correctOption: Option? = null
            var i = 0
            for (option in questionContainer.question.options) {
                val itemView =
                    LayoutInflater.from(view.context)
                        .inflate(R.layout.item_option_checkmark, null, false)
                val optionView = itemView.findViewById<OptionView>(R.id.optionView)
                // A selectedUserOptionIndex of -1 matches no option, so nothing is marked wrong
                // for a skipped question.
                val isUserSelectedThis = questionContainer.selectedUserOptionIndex == i
                // Defaults are applied first; the correct and wrong branches below override the
                // icon text and background.
                optionView.option.text = ""
                optionView.icon.text = ""
                optionView.icon.setTextColor(Color.WHITE)
                optionView.icon.setBackgroundResource(R.drawable.bg_option_point)
                optionView.icon.isSelected = false
                // Adds i to the code of 'A', so option 0 shows A and option 2 shows C.
                optionView.icon.text = String.format("%c", (i + 65))
                optionView.option.setHtml(
                    option.option,
                    HtmlHttpImageGetter(optionView.option, null, true)
                )
                // The correct option always gets the checkmark, even if the user chose it; only a
                // chosen option that is not correct gets the cross.
                if (option.is_correct) {
                    optionView.icon
                        .setText(view.context.resources.getString(R.string.checkmark_a))
                    optionView.icon.setBackgroundResource(R.drawable.bg_option_right)
                } else if (isUserSelectedThis) {
                    optionView.icon.setText(view.context.resources.getString(R.string.crossmark))
                    optionView.icon.setBackgroundResource(R.drawable.bg_option_wrong)
                }
                view.mOptions.addView(optionView.rootView)
                // If several options are correct, the last one wins and its explanation is shown
                // below.
                if (option.is_correct) {
                    correctOption = option
                }
                i++
            }
            // Green for a correct answer, red for a wrong one, grey when nothing was selected.
            if (questionContainer.selectedUserOptionIndex != -1) {
                view.indicator
                    .setBackgroundColor(
                        if (questionContainer.isUserCorrect) view.context.resources.getColor(R.color.green_500) else view.context.resources.getColor(
                            R.color.red_500
                        )
                    )
            } else {
                view.indicator.setBackgroundColor(view.context.resources.getColor(R.color.grey_500))
            }
            if (hasOptionExplanation == true) {
                view.labelSeeExplanation?.visibility = View.VISIBLE
                view.labelSeeExplanation?.text = "ব্যাখ্যা"
            } else if (hasOptionExplanation == null || hasOptionExplanation == false) {
                view.labelSeeExplanation?.visibility = View.GONE
            }
            // The explanation text comes from the option marked is_correct in the loop, while the
            // label's visibility came from container.correctOption.
            if (isOpen == true) {
                view.mLabelExplanation?.visibility = View.VISIBLE


                view.mLabelExplanation?.let {
                    it.setHtml(
                        correctOption?.explanation ?: "",
                        HtmlHttpImageGetter(it, null, false)
                    )
                }
            } else if (isOpen == null || isOpen == false) {
                view.mLabelExplanation?.visibility = View.GONE
            }
            if (isBookmarked) view.labelBookmark?.setImageResource(R.drawable.ic_bookmark_fill) else if (!isBookmarked) {
                view.labelBookmark?.setImageResource(R.drawable.ic_bookmark)
            }
        } else if (getItemViewType(position) == 0 && holder is NativeAdViewHolder) {

            // With no ads loaded, the ad row stays as inflated and shows nothing.
            if (MyApplication.nativeAds.isEmpty())
            {
                return
            }
            // A random ad is picked on every bind, so each full refresh triggered by the toggles
            // can swap the ad shown.
            holder.nativeAdView.showNativeAd(
                MyApplication.nativeAds.random(),
                R.layout.item_native_ad_view_answer_sheet
            )
        }
    }

    /**
     * One ad row per three questions; for example, 6 questions give 6 + 2 = 8 rows, with ads at
     * positions 3 and 7.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (!questions.isEmpty()) {
            count = questions.size
            count += questions.size / 3
        }
        return count
    }

    /**
     * The two explanation maps are not cleared here, so their entries, keyed by question index,
     * carry over to the new list.
     */
    fun setQuestions(questions: List<QuestionContainer>) {
        this.questions.clear()
        this.questions.addAll(questions)
        notifyDataSetChanged()
    }

    /**
     * Position is a question index. A missing or false entry becomes true and a true entry becomes
     * false; the full refresh rebinds every row.
     */
    override fun toggleExplanation(position: Int) {
        val isOpen = explanationVisible[position]
        if (isOpen == null) explanationVisible[position] = true else if (isOpen == false) explanationVisible[position] =
            true else if (isOpen == true) explanationVisible[position] = false
        notifyDataSetChanged()
    }

    override fun toggleBookmark(position: Int) {
        // The bookmark flag is a string; any value other than "true" toggles to "true".
        val question = questions[position].question
        var status = "false"
        if (question.isBookmark == "true") {
            question.isBookmark = "false"
            status = "false"
        } else {
            question.isBookmark = "true"
            status = "true"
        }
        // questionType 2 reports "Question"; every other value reports "ProgramQuestion".
        val type = if (questionType == 2) "Question" else "ProgramQuestion"
        // The local flag is already flipped, so with no listener set the change shows on screen
        // but is not reported.
        listener?.onBookmarkChanged(question.id, status, type)
        notifyDataSetChanged()
    }

    /**
     * Receives the question id, the new flag as "true" or "false" and the type string from
     * toggleBookmark.
     */
    interface OnBookmarkListener {
        fun onBookmarkChanged(questionId: Int, status: String, type: String)
    }

    /**
     * Wraps the view's rootView so onBindViewHolder can reach the AnswerSheetView's child views
     * directly.
     */
    class QuestionViewHolder(val answerSheetView: AnswerSheetView) :
        RecyclerView.ViewHolder(answerSheetView.rootView)

    /**
     * Wraps the ad view's rootView so onBindViewHolder can call showNativeAd on it.
     */
    class NativeAdViewHolder(val nativeAdView: NativeAdViewAnswerSheet) :
        RecyclerView.ViewHolder(nativeAdView.rootView)
}
