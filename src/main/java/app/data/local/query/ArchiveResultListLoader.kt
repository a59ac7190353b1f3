/*
 * Collects each stored exam that has a quiz result for the session's user, pairing the result with
 * its exam and attaching the program image. Invoked as a coroutine block, it ignores the scope and
 * delegates to load.
 */
package app.data.local.query

import app.data.ApiResult
import app.data.ApiResult.Failure
import app.data.ApiResult.Success
import com.sollazo.live_exam.data.model.pojo.QuizResultExtension
import kotlinx.coroutines.CoroutineScope

class ArchiveResultListLoader(private val source: ProgramDataLocalSource) :
    suspend (CoroutineScope) -> ApiResult<ArrayList<QuizResultExtension>> {

    // Run as a coroutine block, it loads.
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load():ApiResult<ArrayList<QuizResultExtension>>{
        try {
            val list = ArrayList<QuizResultExtension>()
            val db = source.database
            // A missing database or exam DAO yields Success with an empty list. Exams with no
            // result for this user are skipped.
            db?.examDao()?.getAllExam()?.forEach {
                val quizResult = db.quizDao()?.getQuizResult(source.session.userId(),it.id)
                if (quizResult != null) {
                    it.programImage = db.programDao()?.getProgramImage(it.program)

                    list.add(QuizResultExtension(quizResult,it))
                }

            }
            return Success(list)
        }catch (e: Exception) {
            // Any exception is returned as Failure with code -1 rather than thrown.
            return Failure(e, -1)
        }
    }
}
