package app.exam.core.data.local.query

import app.data.preferences.AppSharedPref
import app.data.source.local.storeExams
import app.data.source.local.storeUser
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramQuestion
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse

/**
 * The stored exams; the selected exam and the current user come from appSharedPref.
 */
class ExamLocalQuery(val database: AppDatabase, val appSharedPref: AppSharedPref) {

    // The exam tab builds it with the preferences first.
    constructor(appSharedPref: AppSharedPref, database: AppDatabase) : this(database, appSharedPref)

    fun getExams(program: Int, state: String): List<Exam> =
        database.examDao().getProgramExams(program).filter { it.state == state }

    fun saveExams(exams: List<Exam>) = storeExams(database, exams)

    // The selected exam with the user's result, if any.
    fun getExamInfo(): ProgramResultExtension? {
        val exam = database.examDao().getExam(appSharedPref.getExamId()) ?: return null
        return ProgramResultExtension(exam, database.resultDao().getResult(exam.id, appSharedPref.getUserId()))
    }

    // A quiz's questions are kept as the exam's questions.
    fun saveQuiz(examId: Int, questions: List<Question>) {
        database.programsQuestionDao().insertAll(questions.map { ProgramQuestion(it.id, it.question, it.options, it.is_bookmarked) })
        database.examDao().getExam(examId)?.let {
            it.questions = questions.map { question -> question.id }
            database.examDao().insert(it)
        }
    }

    fun setPurchased(examId: Int) {
        database.examDao().getExam(examId)?.let {
            it.purchased = true
            database.examDao().insert(it)
        }
    }

    fun saveUser(user: UserSignInApiResponse) = storeUser(database, appSharedPref, user)
}
