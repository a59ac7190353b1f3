package app.exam.core.data.repositories

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.remote.async.PracticeResultSubmitCoroutine
import app.data.source.remote.async.ResultSubmitCoroutine
import app.data.source.remote.async.ResultSubmitRemoteSource
import app.exam.core.data.sources.QuizStrategy
import app.exam.core.data.sources.local.ArchiveQuizQuery
import app.exam.core.data.sources.local.OfflineQuizQuery
import app.exam.core.data.sources.local.QuizLocalQuery
import app.exam.core.data.sources.local.QuizResultQuery
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import com.sollazo.live_exam.data.model.pojo.Answer
import com.sollazo.live_exam.data.networking.request.PracticeResultSubmitApiRequest
import com.sollazo.live_exam.data.networking.request.ResultSubmitApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A quiz: its questions from the strategy, and its submission.
 */
class QuizRepository(private val appSharedPref: AppSharedPref, private val strategy: QuizStrategy) {
    lateinit var remoteSource: ResultSubmitRemoteSource
    lateinit var localSource: QuizResultQuery

    suspend fun getQuiz(): ApiResult<List<QuestionContainer>> = strategy.getQuiz()

    /**
     * A live exam and a practice are scored by the server, an archived exam's replay here; each
     * result is stored. The chosen option index of each question is sent, none when skipped; time
     * is the time taken in ms. After a live exam the exam is the selected one, for its result.
     */
    suspend fun submitQuiz(questions: List<QuestionContainer>, time: Long): ApiResult<Any?> {
        val answers = questions.map {
            Answer(question = it.questionId, answers = if (it.selectedUserOptionIndex == -1) emptyList() else listOf(it.selectedUserOptionIndex.toString()))
        }
        return when (strategy) {
            is QuizLocalQuery -> {
                val result = ResultSubmitCoroutine(remoteSource, ResultSubmitApiRequest(strategy.quizId, answers, time))()
                if (result is ApiResult.Success) withContext(Dispatchers.IO) {
                    localSource.saveResult(result.data)
                    appSharedPref.setExamId(strategy.quizId)
                }
                result
            }
            is OfflineQuizQuery -> {
                val result = PracticeResultSubmitCoroutine(remoteSource, PracticeResultSubmitApiRequest(strategy.categoryId, answers))()
                if (result is ApiResult.Success) withContext(Dispatchers.IO) {
                    localSource.savePracticeResult(result.data, strategy.categoryId, questions)
                } else result
            }
            is ArchiveQuizQuery -> withContext(Dispatchers.IO) {
                ApiResult.Success(localSource.saveArchiveResult(strategy.quizId, questions))
            }
            else -> ApiResult.Empty
        }
    }
}
