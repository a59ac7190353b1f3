/*
 * Fills the exam details screen from one ProgramResultExtension. It hides the progress bar, shows
 * the main card, then writes the title, cost, examinee count, syllabus, question count, duration,
 * countdown and state-specific join controls into the activity's views. It is passed around as a
 * function value, and all of its work goes through the activity's view fields.
 */
package app.exam.details

import android.view.View
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import java.text.SimpleDateFormat
import java.util.Locale

class ExamDetailsRenderer(private val activity: ExamDetailsActivity) : (ProgramResultExtension) -> Unit {

    override fun invoke(programResultExtension: ProgramResultExtension) {

        activity.progressBar.visibility = View.GONE
        activity.mainCardView.visibility = View.VISIBLE

        val exam = programResultExtension.exam

        activity.labelExamTitle.text = exam.title
        activity.labelCost.text = "${exam.cost}"
        activity.labelParticipant.text = "${exam.statistics.total_examinees}"

        //Set Syllabus
        if (!exam.syllabus.contains("Not Available!")) {
            // The syllabus is shown unless it contains the "Not Available!" marker.
            activity.labelExamSyllabus.text = exam.syllabus
        } else {
            // The description is used as a fallback, and the whole syllabus card is hidden when
            // the description is empty too.
            if (exam.description != "") {
                activity.labelExamSyllabus.text = exam.description
            } else {
                activity.syllabusCardView.visibility = View.GONE
            }
        }

        //Set Questions and Duration
        if (exam.total_questions > 0) {
            // A count of zero or less is shown as "?".
            activity.labelQuestion.text = "${exam.total_questions}"
        } else {
            activity.labelQuestion.text = "?"
        }

        // Duration is in milliseconds. For example, 5400000 ms gives 90 minutes, so hours is 1 and
        // minutes is 30, shown as "1h 30 Min". Anything under one minute shows "? Min".
        val totalMinutes = exam.duration.toLong() / 60000
        val hours = totalMinutes / 60
        val minutes = (exam.duration.toLong() / 60000) % 60

        if (hours > 0) {
            "${hours}h $minutes Min".also { activity.labelDuration.text = it }
        }else{
            if (minutes > 0) {
                "$minutes Min".also { activity.labelDuration.text = it }
            }else{
                "? Min".also { activity.labelDuration.text = it }
            }

        }

        // A string not matching this pattern makes parse throw ParseException, stopping the render
        // here. The six-digit fraction is cut to milliseconds, as SSS reads it.
        val startTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(exam.start_time.replace(Regex("(\\.\\d{3})\\d+"), "$1"))?.time
        // A positive difference means the start lies in the future.
        val startTimeDiff = startTime?.minus(System.currentTimeMillis())

        val endTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(exam.end_time.replace(Regex("(\\.\\d{3})\\d+"), "$1"))?.time
        val endTimeDiff = endTime?.minus(System.currentTimeMillis())

        // The countdown step runs only when a start time was obtained, even for states that count
        // down to the end.
        if (startTimeDiff != null) {
            // Upcoming exams count down to the start. Archived ones get a fixed date from
            // end_time. Every other state counts down to the end.
            when(exam.state){
                "upcoming" -> {
                    activity.updateCountdown(startTimeDiff, exam.state, exam.start_time)
                }
                "archived" ->{
                    activity.showStartDate(exam.end_time)
                }
                else -> if (endTimeDiff != null) {
                    activity.updateCountdown(endTimeDiff, exam.state, exam.end_time)
                }
            }
        }

        //Set Exam State
        when (exam.state) {
            "running" -> {
                // Only the states listed here change the join controls. Any other state leaves
                // their visibility and text as they were before.
                activity.textViewId.visibility = View.VISIBLE
                activity.labelJoinBtn.visibility = View.VISIBLE
                activity.btnJoin.visibility = View.VISIBLE
                Glide.with(activity).load(R.drawable.ic_running_state).into(activity.labelStateIcon)
                activity.labelExamState.text = "Running"
                activity.labelJoinBtn.text = "Join"

            }
            "upcoming" -> {
                activity.labelExamState.text = "Upcoming"
                Glide.with(activity).load(R.drawable.ic_upcoming).into(activity.labelStateIcon)

                // Enroll controls appear only when enrollment_visibility reads as true. Otherwise
                // they are hidden.
                if (exam.enrollment_visibility.toBoolean()) {

                    activity.textViewId.visibility = View.VISIBLE
                    activity.labelJoinBtn.visibility = View.VISIBLE
                    activity.btnJoin.visibility = View.VISIBLE

                    if (exam.purchased) {
                        activity.labelJoinBtn.text = "Enrolled"
                    } else {
                        activity.labelJoinBtn.text = "Enroll"
                    }
                }
                else{
                    activity.textViewId.visibility = View.GONE
                    activity.labelJoinBtn.visibility = View.GONE
                    activity.btnJoin.visibility = View.GONE

                }



            }
            "archived" -> {

                activity.textViewId.visibility = View.VISIBLE
                activity.labelJoinBtn.visibility = View.VISIBLE
                activity.btnJoin.visibility = View.VISIBLE

                // The larger text size is set only here. Other states do not reset it.
                activity.labelExamState.textSize = 16F
                activity.labelExamState.text = "Archived"
                activity.labelJoinBtn.text = "Join"

                Glide.with(activity).load(R.drawable.ic_archive).into(activity.labelStateIcon)

            }
        }
    }
}
