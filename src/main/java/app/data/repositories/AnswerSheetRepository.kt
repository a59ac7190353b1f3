/*
 * Serves the answer sheet's question containers, either all of them or filtered by how the user
 * answered. Each filtered call loads the full list again through getQuestionContainerList and
 * keeps the containers that match its predicate. A failure is returned unchanged.
 */
package app.data.repositories

import app.data.ApiResult
import app.data.local.query.AnswerSheetLocalSource
import app.data.local.query.QuestionContainerListLoader
import app.data.preferences.AppSharedPref
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The answer sheet of the selected exam (the exam id in prefs), whole or by outcome.
 */
class AnswerSheetRepository(database: AppDatabase, appSharedPref: AppSharedPref) {
    private val localSource = AnswerSheetLocalSource(database, appSharedPref)

    suspend fun getQuestionContainerList(setId: Int): ApiResult<List<QuestionContainer>> =
        withContext(Dispatchers.IO) { QuestionContainerListLoader(localSource).load() }

    suspend fun getRightAnsQuestionContainerList(attemptId: Int) =
        select(attemptId) { it.isUserCorrect }

    /**
     * Only answered questions can count as wrong, so a skipped one (index -1) is never counted
     * wrong.
     */
    suspend fun getWrongAnsQuestionContainerList(attemptId: Int) =
        select(attemptId) { it.selectedUserOptionIndex != -1 && !it.isUserCorrect }

    suspend fun getSkippedQuestionContainerList(attemptId: Int) =
        select(attemptId) { it.selectedUserOptionIndex == -1 }

    private suspend fun select(attemptId: Int, predicate: (QuestionContainer) -> Boolean): ApiResult<List<QuestionContainer>> {
        val result = getQuestionContainerList(attemptId)
        // Any result that is not a success, such as a failure, Loading or Empty, passes through as
        // it came.
        return if (result is ApiResult.Success) ApiResult.Success(result.data.filter(predicate)) else result
    }
}
