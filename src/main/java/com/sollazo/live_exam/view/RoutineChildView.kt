/*
 * Inflates a fixed layout into this FrameLayout and exposes its name text, syllabus text, accent
 * bar and container as public properties for callers to fill. Those properties are looked up only
 * after inflation completes.
 */
package com.sollazo.live_exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam

class RoutineChildView @JvmOverloads
constructor(
    context : Context,
    attrs : AttributeSet? = null
): FrameLayout(context, attrs) {

    var listener:ExamClickListener2?=null

    lateinit var nameText: TextView
    lateinit var syllabusText:TextView
    lateinit var accentBar: View
    lateinit var labelExamItem:ConstraintLayout

    // Passing this as the root attaches the layout's views as children here, so findViewById in
    // getReferences can locate them.
    init {
        LayoutInflater.from(context).inflate(R.layout.routine_child_view, this)
    }

    private fun getReferences() {
        nameText = findViewById(R.id.exam_name_text)
        syllabusText= findViewById(R.id.exam_syllabus_text)
        accentBar= findViewById(R.id.view2)
        labelExamItem=findViewById(R.id.labelExamItem)
    }

    // References are resolved only once the framework finishes inflating this view from XML;
    // reading any lateinit field before then throws UninitializedPropertyAccessException.
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }


    // Callback that receives the Exam that was clicked.
    interface ExamClickListener2{
        fun onExamClicked(exam:Exam)
    }
}
