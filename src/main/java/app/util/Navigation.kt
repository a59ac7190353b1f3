package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.data.model.pojo.Category
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity
import com.sollazo.live_exam.screens.analytics.AnalyticsActivity
import com.sollazo.live_exam.screens.answersheet.AnswerSheetActivity
import com.sollazo.live_exam.screens.category.CategoryListPracticeActivity
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.quiz.QuizActivity
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import com.sollazo.live_exam.screens.study_category.CategoryListStudyActivity

// The exam whose id and status were just stored; the details screen reads them back.
fun Context.startExam() = startActivity(Intent(this, ExamDetailsActivity::class.java))

// Quiz modes: 2 practice, 8 live, 16 archived.
private fun Context.startQuiz(quizId: Int, quizType: Int, categoryId: Int) = startActivity(
    Intent(this, QuizActivity::class.java)
        .putExtra("_quiz_id_", quizId)
        .putExtra("_quiz_tyoe_", quizType)
        .putExtra("_category_id_", categoryId)
)

fun Activity.startLiveQuizActivity(examId: Int, role: Int) = startQuiz(examId, role, -1)

fun Activity.startActivity(quizId: Int, quizType: Int, category: Category) = startQuiz(quizId, quizType, category.id)

fun openCategory(activity: Activity, quizId: Int, quizType: Int, category: Analytics) =
    activity.startQuiz(quizId, quizType, category.category)

// A category's own analytics, one level down.
fun openCategoryResult(activity: Activity, category: Analytics) = activity.startActivity(
    Intent(activity, AnalyticsActivity::class.java)
        .putExtra("_category_id_", category.category)
        .putExtra("_title_", category.title)
)

// The stored exam's answer sheet and merit list.
fun Activity.startAnswerSheetActivity() = startActivity(Intent(this, AnswerSheetActivity::class.java))

fun Activity.startMeritListActivity() = startActivity(Intent(this, AlneNixActivity::class.java))

// The study, model test and previous questions list; the stored practice type picks which.
fun Context.startActivityWithPractice(title: String?) = startActivity(
    Intent(this, CategoryListStudyActivity::class.java).putExtra("_title_", title)
)

fun Context.startCategoryListPracticeActivity() = startActivity(Intent(this, CategoryListPracticeActivity::class.java))

fun Activity.openCategory(category: Category) = startActivity(
    Intent(this, StudyQuestionListActivity::class.java)
        .putExtra("_category_id_", category.id)
        .putExtra("_title_", category.title)
)

// After an ad on a running exam whose content is not open yet.
fun ExamDetailsActivity.handleAdFinished() = ExamDetailsActivity.showExamRunningMessage(this)
