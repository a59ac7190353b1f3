/*
 * Dispatches the routing keys that the view model posts with an exam: it shows purchase dialogs,
 * builds quizzes, and opens the quiz, answer sheet, merit list or result screens. Exam state
 * decides the path. A running exam opens a screen only if the matching visibility flag is set, and
 * otherwise shows an ad. Other states open the screen directly, except for results, which need a
 * prior attempt. Preference writes made before launching the quiz are read later by the result
 * check.
 */
package app.exam.details

import app.EventObserver
import app.dialog.ExamConfirmDialog
import app.dialog.MessageDialog
import app.util.startAnswerSheetActivity
import app.util.startLiveQuizActivity
import app.util.startMeritListActivity
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity

internal class ExamEventHandler(
    internal val activity: ExamDetailsActivity
) : (Pair<Exam, String>) -> Unit {
    /**
     * A key that matches no branch does nothing apart from the observer registration at the end.
     */
    override fun invoke(pair: Pair<Exam, String>) {
        val exam = pair.first
        when (pair.second) {
            "EXAM_PURCHASE_DIALOG" -> {
                // Both branches build the same dialog and listener; only the message differs,
                // desc_join_quiz for running or archived exams and desc_purchase_quiz otherwise.
                if (exam.state == "running" || exam.state == "archived") {
                    val message = activity.getString(R.string.desc_join_quiz)
                    val dialog = ExamConfirmDialog(message)
                    dialog.listener = PurchaseConfirmListener(activity, exam)
                    dialog.show(activity.supportFragmentManager, "")
                } else {
                    val message = activity.getString(R.string.desc_purchase_quiz)
                    val dialog = ExamConfirmDialog(message)
                    dialog.listener = PurchaseConfirmListener(activity, exam)
                    dialog.show(activity.supportFragmentManager, "")
                }
            }
            "BUILD_QUIZ" -> {
                val viewModel = ExamDetailsActivity.getViewModel(activity)
                // The refresh and the build below are launched separately, without either waiting
                // for the other.
                viewModel.fetchExamInfo()
                // Running exams build with role 8 and archived ones with 16. Upcoming exams build
                // with 8 only for a moderator, and any other state builds nothing.
                when (exam.state) {
                    "running" -> viewModel.buildLiveQuiz(exam, 8)
                    "upcoming" -> {
                        if (activity.defaultSharedPref.sharedPreferences.getBoolean(
                                "SIGN_IN_AS_MODERATOR",
                                false
                            )
                        ) {
                            viewModel.buildLiveQuiz(exam, 8)
                        }
                    }
                    "archived" -> viewModel.buildLiveQuiz(exam, 16)
                }
            }
            "LIVE_QUIZ_ACTIVITY" -> {
                // The state is stored for both paths before branching.
                activity.appSharedPref.setExamState(exam.state)
                if (exam.state == "running") {
                    activity.appSharedPref.setSolutionVisibility(exam.solution_visibility.toString())
                    activity.appSharedPref.setStandingVisibility(exam.standing_visibility.toString())
                    activity.appSharedPref.preferences.putString(
                        "_result_visibility_",
                        exam.result_visibility.toString()
                    )
                    activity.startLiveQuizActivity(
                        exam.id,
                        8
                    )
                } else {
                    // Marks this exam id as attempted; the RESULT_DETAILS branch reads this key to
                    // allow results for exams that are not running.
                    activity.appSharedPref.preferences.putString(exam.id.toString(), "true")
                    activity.startLiveQuizActivity(
                        exam.id,
                        16
                    )
                }
                // Finishing after the launch removes the details screen, so Back does not return
                // to it.
                activity.finish()
            }
            "ANSWER_SHEET_ACTIVITY" -> {
                if (exam.state == "running") {
                    // String.toBoolean treats only "true", in any case, as true, so any other
                    // value leads to the ad.
                    if (exam.solution_visibility.toBoolean()) {
                        activity.appSharedPref.setExamId(exam.id)
                        activity.startAnswerSheetActivity()
                    } else {
                        ExamDetailsActivity.showAd(activity)
                    }
                } else {
                    activity.appSharedPref.setExamId(exam.id)
                    activity.startAnswerSheetActivity()
                }
            }
            "MERIT_LIST" -> {
                // Same pattern as the answer sheet, gated by standing_visibility instead.
                if (exam.state == "running") {
                    if (exam.standing_visibility.toBoolean()) {
                        activity.appSharedPref.setExamId(exam.id)
                        activity.startMeritListActivity()
                    } else {
                        ExamDetailsActivity.showAd(activity)
                    }
                } else {
                    activity.appSharedPref.setExamId(exam.id)
                    activity.startMeritListActivity()
                }
            }
            "RESULT_DETAILS" -> {
                if (exam.state == "running") {
                    if (exam.result_visibility.toBoolean()) {
                        // Visibility flags, id and state are stored before the result screen
                        // opens.
                        activity.appSharedPref.setSolutionVisibility(exam.solution_visibility.toString())
                        activity.appSharedPref.setStandingVisibility(exam.standing_visibility.toString())
                        activity.appSharedPref.setExamId(exam.id)
                        activity.appSharedPref.setExamState(exam.state)
                        ExamDetailsActivity.openResultDetails(activity)
                    } else {
                        ExamDetailsActivity.showAd(activity)
                    }
                } else {
                    // A missing key reads as "false". Access is granted if the key was set to
                    // "true" when the quiz was launched, or if the exam reports participation.
                    if (activity.appSharedPref.preferences.getString(
                            exam.id.toString(),
                            "false"
                        ) == "true" || exam.participated
                    ) {
                        activity.appSharedPref.setExamId(exam.id)
                        activity.appSharedPref.setExamState(exam.state)
                        ExamDetailsActivity.openResultDetails(activity)
                    } else {
                        // Otherwise only a message dialog tagged NOT_PARTICIPATED is shown.
                        MessageDialog().show(activity.supportFragmentManager, "NOT_PARTICIPATED")
                    }
                }
            }
        }
        // Registered once; later events find the observer in place.
        val purchaseDone = ExamDetailsActivity.getViewModel(activity).purchaseDone
        // Runs after every key. The observer is bound to the activity's lifecycle and reacts to
        // the purchaseDone event, which FetchProgramsCoroutine posts on a 403.
        if (!purchaseDone.hasObservers()) purchaseDone.observe(
            activity,
            EventObserver(SignOutAction(this))
        )
    }
}
