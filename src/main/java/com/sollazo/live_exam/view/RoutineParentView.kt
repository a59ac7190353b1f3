/*
 * Displays one day of a routine: a header with the date of the first exam and a RecyclerView of
 * exams backed by ExamAdapter. The view registers itself as the adapter's click listener during
 * onFinishInflate. It then forwards each click to its own outer listener, so adapter clicks reach
 * the caller through onExamClicked. setExamList relies on onFinishInflate having already created
 * the adapter and looked up the views.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import core.app.ui.routine.adapter.ExamAdapter

import com.google.android.material.card.MaterialCardView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RoutineParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ExamAdapter.ExamClickListener {
    var listener: ExamClickListener2? = null
    lateinit var mAdapter: ExamAdapter
    lateinit var dateText: TextView
    lateinit var examRecyclerView: RecyclerView
    lateinit var labelExamItem: MaterialCardView

    init {
        LayoutInflater.from(context).inflate(R.layout.routine_parent_view, this)
    }

    private fun getReferences() {
        // A new adapter is created here and not in the constructor, so mAdapter only exists after
        // inflation finishes.
        mAdapter = ExamAdapter()
        dateText = findViewById(R.id.date_text_view)
        examRecyclerView = findViewById(R.id.exam_details_view)
        labelExamItem= findViewById(R.id.constraint2)
        mAdapter.setListener(this)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * The header uses only the first exam's start time, and an empty list throws
     * IndexOutOfBoundsException on this line.
     */
    fun setExamList(exams: List<Exam>) {
        val date = exams[0].start_time
        // Z expects an RFC 822 offset such as +0600. Text that does not match the pattern lands in
        // the catch below. The six-digit fraction is cut to milliseconds, as SSS reads it.
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val parsedDate: Date?
        var formattedDate: String? = null
        formattedDate = try {
            // The regex keeps the first three fractional digits and drops the rest, so
            // "10:30:00.123456+0600" becomes "10:30:00.123+0600".
            parsedDate = inputFormat.parse(date.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
            parsedDate?.let {
                // The output is the full weekday, full month name, two-digit day and year, written
                // in the device locale.
                val outputFormat =
                    SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
                outputFormat.format(it)
            }
        } catch (e: Exception) {
            Log.e("DateUtil", "dateConversion: ", e)
            null
        }

        dateText.text = formattedDate

        examRecyclerView.setHasFixedSize(true)
        // The adapter is reattached and the whole list is refreshed on every call, so repeated
        // calls replace the previous list.
        examRecyclerView.adapter = mAdapter
        mAdapter.setList(exams)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Relays an adapter click outward; when no listener is set, the click is dropped.
     */
    override fun onExamClicked(exam: Exam) {
        listener?.onExamClicked(exam)
    }

    interface ExamClickListener2{
        fun onExamClicked(exam:Exam)
    }


}
