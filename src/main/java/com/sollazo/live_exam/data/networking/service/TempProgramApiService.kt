/*
 * Declares the Retrofit calls for the exam side of the server, built through
 * ApiConfig.programApiService. Every call is suspend and returns a Response, so an HTTP error
 * comes back as a non-successful response instead of an exception. SafeApiRequest.apiRequest turns
 * such a response into RetroApiException. The four list calls take a stored update_date query. The
 * rest address one program or exam by the id in the path, and the two POSTs send JSON bodies that
 * Gson converts.
 */
package com.sollazo.live_exam.data.networking.service

import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.PracticeResult
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.model.pojo.Result
import com.sollazo.live_exam.data.networking.request.PracticeResultSubmitApiRequest
import com.sollazo.live_exam.data.networking.request.ResultSubmitApiRequest
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Programs, live exams, results and practice. The update_date is the one the app last stored
 * for that path.
 */
interface TempProgramApiService {

    /**
     * One answer carries programs, exams and questions together, so a single date covers all
     * three.
     */
    @GET("exam/v3/live-exams/")
    suspend fun getProgramDB(@Query("update_date") updateDate: String): Response<ProgramApiResponse>

    @GET("exam/v3/user-exams/")
    suspend fun getUserExamDB(@Query("update_date") updateDate: String): Response<UserExamsApiResponse>

    @GET("exam/v3/analytics/")
    suspend fun getAnalytics(@Query("update_date") updateDate: String): Response<UserAnalyticsApiResponse>

    /**
     * The practice results come wrapped with their own update_date, which the caller stores for
     * the next request.
     */
    @GET("exam/v3/practice-submissions/")
    suspend fun getPracticeSubmissions(@Query("update_date") updateDate: String): Response<PracticeSubmissionApiResponse>

    /**
     * Answers a bare JSON array of exams for the program id in the path; an empty program gives an
     * empty list.
     */
    @GET("exam/v3/programs/{program}/running-exams/")
    suspend fun getRunningExams(@Path("program") programId: Int): Response<List<Exam>>

    /**
     * Same shape as the running exams call, with the same program id in the path.
     */
    @GET("exam/v3/programs/{program}/upcoming-exams/")
    suspend fun getUpcomingExams(@Path("program") programId: Int): Response<List<Exam>>

    // One exam with its statistics and standings.
    @GET("exam/v3/live-exams/{exam}/")
    suspend fun getExamInfo(@Path("exam") examId: Int): Response<Exam>

    // The questions of a bought exam; role 8 takes it live, 16 replays an archived one.
    @GET("exam/v3/live-exams/{exam}/quiz/")
    suspend fun buildQuiz(@Path("exam") examId: Int, @Query("role") role: Int): Response<List<Question>>

    // The user's own scored result of an exam.
    @GET("exam/v3/live-exams/{exam}/result/")
    suspend fun getExamResult(@Path("exam") examId: Int): Response<Result>

    /**
     * Posts the finished exam and answers with the scored Result, including its statistics.
     */
    @POST("exam/v3/results/")
    suspend fun resultSubmit(@Body request: ResultSubmitApiRequest): Response<Result>

    /**
     * Posts a practice answer sheet keyed by category and answers with its scored PracticeResult.
     */
    @POST("exam/v3/practice-results/")
    suspend fun practiceResultSubmit(@Body request: PracticeResultSubmitApiRequest): Response<PracticeResult>
}
