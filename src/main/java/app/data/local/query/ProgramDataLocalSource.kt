package app.data.local.query

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.PracticeResult
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored program data of the current user (session).
 */
class ProgramDataLocalSource(val database: AppDatabase?, val session: AppSharedPref) {

    suspend fun fetchPracticeResults(): ApiResult<List<PracticeResult>> = withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(database?.historyDao()?.getAll().orEmpty())
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }

    /**
     * The exams the user took, each with the user's result where the server has sent it; of one
     * program, or of all when program is null.
     */
    fun getProgramResults(program: Int?): List<ProgramResultExtension> {
        val db = database ?: return emptyList()
        val exams = if (program == null) db.examDao().getAllExam() else db.examDao().getProgramExams(program)
        return exams.mapNotNull { exam ->
            val result = db.resultDao().getResult(exam.id, session.userId())
            if (result != null || exam.participated) ProgramResultExtension(exam, result) else null
        }
    }
}
