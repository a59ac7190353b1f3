package app.data.repositories

import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.source.remote.async.CategoriesFetch
import app.data.source.remote.async.QuestionBankApiRequest
import app.shared.core.data.source.local.LocalQuestionQuery
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The study and practice categories with their progress, and the practice analytics per category.
 */
class StudyCategoryRepository(
    database: AppDatabase,
    appSharedPref: AppSharedPref,
    questionBankService: TempQuestionBankService,
    interceptor: NetworkConnectionInterceptor
) {
    private val localSource = LocalQuestionQuery(appSharedPref, database)
    private val remoteSource = QuestionBankApiRequest(questionBankService, interceptor)

    // The category list is fetched and stored, then the categories under parentId are read back.
    suspend fun getCategories(parentId: Int, studyType: Int): ApiResult<List<StudyCategoryContainer>> {
        val result = CategoriesFetch(remoteSource).fetch()
        if (result is ApiResult.Failure) return result
        return withContext(Dispatchers.IO) {
            if (result is ApiResult.Success) localSource.saveCategories(result.data)
            ApiResult.Success(localSource.getCategoryContainers(parentId))
        }
    }

    // The container's questions answered right, as study has recorded them.
    fun solvedQuestions(container: StudyCategoryContainer): Int =
        localSource.solvedQuestions(container.category)

    // The analytics the home fetch stored.
    suspend fun fetchAnalyticsCategories(categoryId: Int): ApiResult<List<Analytics>> = withContext(Dispatchers.IO) {
        try {
            ApiResult.Success(localSource.getAnalytics(categoryId))
        } catch (e: Exception) {
            ApiResult.Failure(e, -1)
        }
    }
}
