/*
 * Thin suspend wrappers that turn a nullable update date into the argument each async fetch class
 * takes, then run that class. A generic remoteCall checks connectivity before running a Retrofit
 * call and maps every exception to ApiResult.Failure.
 */
package app.data.source.remote

import app.data.ApiResult
import app.data.source.remote.async.AnalyticsResponseCoroutine
import app.data.source.remote.async.PracticeSubmissionCoroutine
import app.data.source.remote.async.ProgramDataFetchCoroutine
import app.data.source.remote.async.ProgramDataRemoteSource
import app.data.source.remote.async.ProgramRemoteSource
import app.data.source.remote.async.ProgramResponseCoroutine
import app.data.source.remote.async.UserExamResponseFetch
import com.sollazo.live_exam.common.NoInternetException
import com.sollazo.live_exam.common.RetroApiException
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.SafeApiRequest
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse
import retrofit2.Response

// Each fetch sends the update date last stored for it; without one the server sends everything.

suspend fun programResponseCoroutine(remoteSource: ProgramRemoteSource, updateDate: String?): ApiResult<ProgramApiResponse> =
    ProgramResponseCoroutine(remoteSource, updateDate ?: "")()

/**
 * Unlike the other wrappers, this class is run through fetch() rather than being invoked directly.
 */
suspend fun userExamResponseFetch(remoteSource: ProgramRemoteSource, updateDate: String?): ApiResult<UserExamsApiResponse> =
    UserExamResponseFetch(remoteSource, updateDate ?: "").fetch()

suspend fun analyticsResponseCoroutine(remoteSource: ProgramRemoteSource, updateDate: String?): ApiResult<UserAnalyticsApiResponse> =
    AnalyticsResponseCoroutine(remoteSource, updateDate ?: "")()

suspend fun practiceSubmissionCoroutine(remoteSource: ProgramRemoteSource, updateDate: String?): ApiResult<PracticeSubmissionApiResponse> =
    PracticeSubmissionCoroutine(remoteSource, updateDate ?: "")()

/**
 * Takes a ProgramDataRemoteSource rather than a ProgramRemoteSource, yet yields the same
 * ProgramApiResponse type as programResponseCoroutine.
 */
suspend fun programDataFetchCoroutine(source: ProgramDataRemoteSource, updateDate: String?): ApiResult<ProgramApiResponse> =
    ProgramDataFetchCoroutine(source, updateDate ?: "")()

/**
 * A service call in the form of the async fetch classes: offline or any other error gives Failure
 * with -1, an HTTP error its code.
 */
suspend fun <T : Any> remoteCall(
    source: SafeApiRequest,
    interceptor: NetworkConnectionInterceptor,
    call: suspend () -> Response<T>
): ApiResult<T> {
    return try {
        // The offline check throws inside the try, so call is never made and the catch turns the
        // error into Failure with -1.
        if (!interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
        // Whatever apiRequest returns is wrapped as Success, and anything it throws falls to the
        // catch below.
        ApiResult.Success(source.apiRequest(call))
    } catch (e: Exception) {
        // Only RetroApiException carries a code. For example, one with code 404 gives Failure(e,
        // 404), while a NoInternetException or a parse error gives Failure(e, -1).
        if (e is RetroApiException) ApiResult.Failure(e, e.code) else ApiResult.Failure(e, -1)
    }
}
