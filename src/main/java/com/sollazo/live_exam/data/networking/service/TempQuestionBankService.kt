/*
 * Declares the question-bank calls, built through ApiConfig.questionBankService. The reads are
 * GETs returning Response, so callers can pass them to SafeApiRequest. The bookmark and flag
 * writes are form-encoded POSTs whose parameters go as name=value fields, not a JSON body.
 */
package com.sollazo.live_exam.data.networking.service

import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.response.CategoryListResponse
import com.sollazo.live_exam.data.networking.response.QuestionBankResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Study and practice categories, their question banks, bookmarks and question flags.
 */
interface TempQuestionBankService {

    /**
     * Takes no arguments; the categories come wrapped in CategoryListResponse.
     */
    @GET("question-bank/v1/categories/")
    suspend fun getCategoryList(): Response<CategoryListResponse>

    /**
     * The category id goes in the path, and qbankKey is sent as the update_date query.
     */
    @GET("question-bank/v1/categories/{category}/questions/")
    suspend fun getQuestionBankDB(@Path("category") categoryId: Int, @Query("update_date") qbankKey: String): Response<QuestionBankResponse>

    /**
     * count is how many practice questions to ask for, returned as a bare list.
     */
    @GET("question-bank/v1/practice-questions/")
    suspend fun getPracticeQuestions(@Query("count") count: Int): Response<List<Question>>

    /**
     * The bookmarked questions come back as a bare list with no update date.
     */
    @GET("question-bank/v1/bookmarks/")
    suspend fun getBookmarkedQuestions(): Response<List<Question>>

    // bookmarkValue is "true" or "false"; questionType names the kind of question, e.g. "Question".
    @FormUrlEncoded
    @POST("question-bank/v1/bookmarks/")
    suspend fun updateBookmarkList(
        @Field("question") questionId: Int,
        @Field("bookmark") bookmarkValue: String,
        @Field("question_type") questionType: String
    ): Response<Question>

    // flag 1 answered right, 0 wrong.
    @FormUrlEncoded
    @POST("question-bank/v1/flags/")
    suspend fun flagQuestion(
        @Field("question") questionId: Int,
        @Field("flag") flag: Int,
        @Field("category") categoryId: Int
    ): Response<Unit>
}
