/*
 * Fetches programs, exam info, analytics and practice submissions from a remote source and stores
 * each successful response in a local analytics data source. Each fetch first reads the stored db
 * info and passes its update date to the remote call on the IO dispatcher. The date is null when
 * no db info is stored. It then saves the data and returns Success, passes a Failure through
 * unchanged, or returns Empty for any other result. After analytics are saved, per-category counts
 * are written to shared preferences.
 */
package app.data.repositories

import android.util.Log
import app.data.ApiResult
import app.data.preferences.AppPreferences
import app.data.local.query.AnalyticsLocalDataSource
import app.data.source.remote.async.ProgramRemoteSource
import app.data.source.remote.analyticsResponseCoroutine
import app.data.source.remote.practiceSubmissionCoroutine
import app.data.source.remote.programResponseCoroutine
import app.data.source.remote.userExamResponseFetch
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramRepo(private val localSource: AnalyticsLocalDataSource, private val remoteSource: ProgramRemoteSource) : SafeApiRequest() {
    /**
     * Must be assigned before an analytics fetch that returns entries, since
     * updateAnalyticsCategories reads it and lateinit throws when unset.
     */
    lateinit var defaultSharedPref : AppPreferences

    /**
     * Program
     * */

    suspend fun fetchPrograms(): ApiResult<ProgramApiResponse> {
        // Only the remote call is moved to the IO dispatcher; this lookup and the later save run
        // in the caller's context.
        val dbInfo = localSource.getDbInfo()

        val result = withContext(Dispatchers.IO) {
            programResponseCoroutine(remoteSource, dbInfo?.update_date)
        }

        if (result is ApiResult.Success) {
            // Saving comes before returning, so an exception from the save propagates instead of
            // the result being returned.
            localSource.savePrograms(result.data)
            return result
        }else if (result is ApiResult.Failure) {
            return result
        }

        return ApiResult.Empty
    }

    /**
     * Exam Info
     * */
    suspend fun fetchExamInfo(): ApiResult<UserExamsApiResponse> {
        val dbInfo = localSource.getDbInfo()

        val result = withContext(Dispatchers.IO) {
            userExamResponseFetch(remoteSource, dbInfo?.update_date)
        }

        if (result is ApiResult.Success) {
            localSource.saveExamInfo(result.data)
            return result
        }else if (result is ApiResult.Failure) {
            return result
        }

        return ApiResult.Empty
    }

    /**
     * Analytics
     * */

    suspend fun fetchAnalyticsFromServer(): ApiResult<UserAnalyticsApiResponse> {
        val dbInfo = localSource.getDbInfo()

        val result = withContext(Dispatchers.IO) {
            analyticsResponseCoroutine(remoteSource, dbInfo?.update_date)
        }

        if (result is ApiResult.Success) {
            Log.d("analytics", "fetchAnalyticsFromServer: ${result.data}")
            localSource.saveAnalytics(result.data)

            // Compares the list's string form with "[]", so an empty analytics list skips the
            // category recount.
            if (result.data.analytics.toString() != "[]") {
                updateAnalyticsCategories()
            }
            return result
        }else if (result is ApiResult.Failure) {

            return result
        }

        return ApiResult.Empty
    }

    suspend fun fetchPracticeSubmission(): ApiResult<PracticeSubmissionApiResponse> {
        val dbInfo = localSource.getDbInfo()

        val result = withContext(Dispatchers.IO) {
            practiceSubmissionCoroutine(remoteSource, dbInfo?.update_date)
        }

        if (result is ApiResult.Success) {
            localSource.savePracticeSubmission(result.data)
            return result
        }else if (result is ApiResult.Failure) {
            return result
        }

        return ApiResult.Empty
    }

    // Stores the number of analytics entries per category id in the shared preferences
    suspend fun updateAnalyticsCategories() {
        // With no category ids, the method returns without writing anything.
        val categoryIds = localSource.getCategoryIds() ?: return
        for (categoryId in categoryIds) {
            val analyticsCategory = localSource.getAnalyticsCategory(categoryId)

            // A category whose lookup gives null keeps whatever count was stored before.
            if (analyticsCategory != null) {
                val count: Int  = analyticsCategory.size

                // The key is the category id as a string, e.g. id 7 with 3 entries stores "7" → 3.
                // apply writes asynchronously.
                defaultSharedPref.sharedPreferences.edit().putInt(categoryId.toString(), count).apply()
            }
        }
    }

}
