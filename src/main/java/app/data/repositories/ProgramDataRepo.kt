/*
 * Syncs program data from a remote source into local storage and reads stored exam results back.
 * getProgramData looks up the stored update date, fetches with it, and saves the fetched block
 * only on success. loadResults reads on the caller's thread and turns any exception into a failure
 * result.
 */
package app.data.repositories

import app.data.ApiResult
import app.data.local.query.ProgramDataLocalSource
import app.data.source.local.dbInfoLoader
import app.data.source.local.saveProgramBlock
import app.data.source.remote.async.ProgramDataRemoteSource
import app.data.source.remote.programDataFetchCoroutine
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramDataRepo(
        val localSource: ProgramDataLocalSource,
        private val remoteSource: ProgramDataRemoteSource
) {
    suspend fun getProgramData(): ApiResult<Boolean>{

        val latestUpdateDate = withContext(Dispatchers.IO){
            localSource.dbInfoLoader("exam/v3/live-exams/")?.update_date
        }

        // A null date, meaning no stored info, is still passed on to the fetch.
        val result = withContext(Dispatchers.IO){
            programDataFetchCoroutine(remoteSource, latestUpdateDate)
        }

        if (result is ApiResult.Success) {
            withContext(Dispatchers.IO){
                localSource.saveProgramBlock(result.data)
            }
            // Returns true instead of the fetched data, so callers learn only that the save
            // finished.
            return ApiResult.Success(true)
        }else if (result is ApiResult.Failure) {
            return result
        }

        return ApiResult.Empty
    }

    // The results of the program's exams the user took.
    fun loadResults(programId: Int): ApiResult<List<ProgramResultExtension>> {
        return try {
            ApiResult.Success(localSource.getProgramResults(programId))
        } catch (e: Exception) {
            // The exception is returned rather than thrown, with -1 as the second argument.
            ApiResult.Failure(e, -1)
        }
    }
}
