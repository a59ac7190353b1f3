/*
 * Gives screens exam data and the paid actions on exams. The primary constructor takes the local
 * query and optional remote requests, and the secondary one builds all three from the database,
 * prefs, services and interceptor. examDataSource serves exam lists, info and quizzes.
 * purchaseExam and submitRewarded call the server and, on success, store the returned user
 * locally.
 */
package app.data.repositories

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.remote.ExamRemoteSource
import app.data.source.remote.async.ExamPurchaseCoroutine
import app.data.source.remote.async.ExamRemoteRequest
import app.data.source.remote.async.ProfileRemoteRequest
import app.data.source.remote.async.RewardedBonusCoroutine
import app.exam.core.data.local.query.ExamLocalQuery
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import com.sollazo.live_exam.data.networking.service.TempProgramApiService
import com.sollazo.live_exam.data.networking.service.TempUserSignInApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Exams: their lists, info and quiz, the purchase and the video-ad coins. A screen that only reads
 * exam info gives no remote requests.
 */
class ExamRepository(
    private val localSource: ExamLocalQuery,
    private val profileRequest: ProfileRemoteRequest? = null,
    private val examRequest: ExamRemoteRequest? = null
) {
    constructor(
        database: AppDatabase,
        appSharedPref: AppSharedPref,
        programApiService: TempProgramApiService,
        userSignInApiService: TempUserSignInApiService,
        interceptor: NetworkConnectionInterceptor
    ) : this(
        ExamLocalQuery(database, appSharedPref),
        ProfileRemoteRequest(userSignInApiService, interceptor),
        ExamRemoteRequest(userSignInApiService, interceptor, programApiService)
    )

    /**
     * Built with the possibly null examRequest. fetchExamInfo needs only the local query.
     */
    val examDataSource = ExamRemoteSource(localSource, examRequest)

    // The routine reads the running and upcoming exams from the same source.
    val remoteSource get() = examDataSource

    // Buys the selected exam; the user comes back with the coins left.
    suspend fun purchaseExam(body: MultipartBody): ApiResult<UserSignInApiResponse> {
        // Needs examRequest, which the secondary constructor always supplies.
        val result = ExamPurchaseCoroutine(examRequest!!).purchaseExamFromServer(body)
        if (result is ApiResult.Success) withContext(Dispatchers.IO) {
            localSource.saveUser(result.data)
            // Marks as bought the exam currently selected in prefs, read after the user is saved.
            localSource.setPurchased(localSource.appSharedPref.getExamId())
        }
        return result
    }

    suspend fun submitRewarded(body: MultipartBody): ApiResult<UserSignInApiResponse> {
        // Needs profileRequest, which the secondary constructor always supplies. On success, the
        // returned user is stored locally.
        val result = RewardedBonusCoroutine(profileRequest!!).getRewardedBonus(body)
        if (result is ApiResult.Success) withContext(Dispatchers.IO) { localSource.saveUser(result.data) }
        return result
    }
}
