package app.data.source.remote

import app.data.ApiResult
import app.data.source.remote.async.ExamRemoteRequest
import app.exam.core.data.local.query.ExamLocalQuery
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.service.TempProgramApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The exams of a program and the quiz of an exam: what the server sends is stored, then read back.
 * Without a remote request only the stored exam info is available.
 */
class ExamRemoteSource(
    private val localSource: ExamLocalQuery,
    private val remoteRequest: ExamRemoteRequest?
) {
    suspend fun fetchRunningExams(programId: Int): List<Exam> =
        fetchExams(programId, "running") { getRunningExams(programId) }

    suspend fun fetchUpcomingExams(programId: Int): List<Exam> =
        fetchExams(programId, "upcoming") { getUpcomingExams(programId) }

    // The selected exam as stored by the program and user exam fetches.
    suspend fun fetchExamInfo(): ApiResult<ProgramResultExtension?> = withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(localSource.getExamInfo())
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }

    // The server hands out the questions of a bought exam; role 8 live, 16 archived.
    suspend fun buildQuiz(examId: Int, role: Int): ApiResult<List<Question>> {
        val result = call { buildQuiz(examId, role) }
        if (result is ApiResult.Success) withContext(Dispatchers.IO) { localSource.saveQuiz(examId, result.data) }
        return result
    }

    private suspend fun fetchExams(
        programId: Int,
        state: String,
        request: suspend TempProgramApiService.() -> Response<List<Exam>>
    ): List<Exam> {
        val result = call(request)
        return withContext(Dispatchers.IO) {
            if (result is ApiResult.Success) localSource.saveExams(result.data)
            localSource.getExams(programId, state)
        }
    }

    private suspend fun <T : Any> call(request: suspend TempProgramApiService.() -> Response<T>): ApiResult<T> {
        val remote = remoteRequest!!
        return remoteCall(remote, remote.interceptor) { remote.programApiService.request() }
    }
}
