package app.exam.core.data.sources.local

import app.data.ApiResult
import app.data.local.query.AuthLocalDeps
import app.data.local.query.QuizResultFromPracticeAction
import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.MyQuizRes
import com.sollazo.live_exam.data.model.pojo.PracticeResult
import com.sollazo.live_exam.data.model.pojo.Quiz
import com.sollazo.live_exam.data.model.pojo.QuizResult
import com.sollazo.live_exam.data.model.pojo.Result

/**
 * Stores the results of finished quizzes for the current user; dataSource reads a practice result
 * back as its summary.
 */
class QuizResultQuery(private val database: AppDatabase, private val appSharedPref: AppSharedPref) {
    lateinit var dataSource: AuthLocalDeps

    // A live exam's result as the server scored it; the exam is then participated.
    fun saveResult(result: Result) {
        database.resultDao().insert(result)
        database.examDao().getExam(result.exam)?.let {
            it.participated = true
            database.examDao().insert(it)
        }
    }

    fun saveArchiveResult(quizId: Int, questions: List<QuestionContainer>): QuizResult {
        val quizResult = quizResult(quizId, questions)
        database.quizResultDao().insert(quizResult)
        return quizResult
    }

    // A scored practice is kept in the history, with its quiz (the practice's id) and its answers.
    suspend fun savePracticeResult(result: PracticeResult, categoryId: Int, questions: List<QuestionContainer>): ApiResult<MyQuizRes?> {
        database.historyDao().insert(result)
        database.quizDao().insert(Quiz(result.id, appSharedPref.getUserId(), categoryId, System.currentTimeMillis(), questions.map { it.questionId }))
        database.quizResultDao().insert(quizResult(result.id, questions))
        return QuizResultFromPracticeAction(dataSource, result.id, database.historyDao().getAll().size)()
    }

    private fun quizResult(quizId: Int, questions: List<QuestionContainer>) = QuizResult(
        quizId,
        appSharedPref.getUserId(),
        questions.filter { it.isUserCorrect }.map { it.questionId },
        questions.filter { it.selectedUserOptionIndex != -1 && !it.isUserCorrect }.map { it.questionId },
        questions.filter { it.selectedUserOptionIndex == -1 }.map { it.questionId }
    )
}
