package app.data.repositories

import app.data.ApiResult
import app.data.local.query.AuthLocalDeps
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.QuizResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's stored result of an exam, by default of the selected one (null without the exam), and
 * the scoring of an archived exam taken again.
 */
class ResultDetailsRepository(private val deps: AuthLocalDeps) {

    suspend fun getResult(examId: Int = deps.appSharedPref.getExamId()): ApiResult<ProgramResultExtension?> =
        withContext(Dispatchers.IO) {
            try {
                val db = deps.database
                val exam = db?.examDao()?.getExam(examId)
                ApiResult.Success(exam?.let { ProgramResultExtension(it, db.resultDao().getResult(examId, deps.appSharedPref.getUserId())) })
            } catch (e: Exception) {
                ApiResult.Failure(e, -1)
            }
        }

    // An archived exam's replay, scored on the device.
    suspend fun getQuizResult(examId: Int): QuizResult? = withContext(Dispatchers.IO) {
        deps.database?.quizResultDao()?.getQuizResult(deps.appSharedPref.getUserId(), examId)
    }
}
