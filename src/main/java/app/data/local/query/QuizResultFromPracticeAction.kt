/*
 * Finds the user's quiz and result keyed by `total`, counts right, wrong and unanswered answers,
 * and packs them with category title and creation date into MyQuizRes; no quiz yields
 * Success(null).
 */
package app.data.local.query

import app.data.ApiResult
import com.sollazo.live_exam.data.model.pojo.MyQuizRes
import java.text.SimpleDateFormat

class QuizResultFromPracticeAction(
    private val source: AuthLocalDeps,
    private val total: Int,
    private val index: Int
) {

    suspend operator fun invoke() : ApiResult<MyQuizRes?> {
        return try {
            val result = source.database?.quizResultDao()?.getQuizResult(source.appSharedPref.getUserId(), total)

            val quiz = source.database?.quizDao()?.getQuiz(total, source.appSharedPref.getUserId())
                ?: return ApiResult.Success(null)

            // Non-null assertion: a null database or DAO here throws, caught below as Failure.
            val category = source.database!!.categoryDao()!!.getCategory(quiz.rootCat)
            // A missing result counts as zero for all three tallies.
            val right = result?.right_ans?.size ?: 0
            val wrong = result?.wrong_ans_ques?.size ?: 0
            val notAnswered = result?.not_ans?.size ?: 0
            val date = SimpleDateFormat("yyyy-MM-dd").format(quiz.created_time)


            ApiResult.Success(
                MyQuizRes(total,index, category.title, right, wrong,notAnswered, date)
            )

        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }

}
