package app.data.local.query

import app.data.ApiResult
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.CoroutineScope

/**
 * The user's live exam results over all programs, run as a coroutine block.
 */
class ProgramResultListCoroutine(private val source: ProgramDataLocalSource) :
    suspend (CoroutineScope) -> ApiResult<List<ProgramResultExtension>> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<ProgramResultExtension>> {
        return try {
            ApiResult.Success(source.getProgramResults(null))
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }
}
