package app.data.local.query

import app.data.source.local.storeExams
import app.data.source.local.storeProgramBlock
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.model.pojo.Analytics
import com.sollazo.live_exam.data.model.pojo.DBInfo
import com.sollazo.live_exam.data.networking.response.PracticeSubmissionApiResponse
import com.sollazo.live_exam.data.networking.response.ProgramApiResponse
import com.sollazo.live_exam.data.networking.response.UserAnalyticsApiResponse
import com.sollazo.live_exam.data.networking.response.UserExamsApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores what the home fetches bring (programs, the user's exams, analytics, practice submissions),
 * each with its update date, and reads the analytics back per category.
 */
class AnalyticsLocalDataSource(private val db: AppDatabase) {

    // The program block's update date, which the home fetches send.
    suspend fun getDbInfo(): DBInfo? = withContext(Dispatchers.IO) {
        db.userInfoDao().getDbInfo("exam/v3/live-exams/")
    }

    suspend fun savePrograms(response: ProgramApiResponse) = withContext(Dispatchers.IO) {
        storeProgramBlock(db, response)
    }

    suspend fun saveExamInfo(response: UserExamsApiResponse) = withContext(Dispatchers.IO) {
        storeExams(db, response.exams)
        db.resultDao().insertAll(response.results)
        db.userInfoDao().insert(DBInfo("exam/v3/user-exams/", response.update_date))
    }

    // The server sends the whole analytics list, which replaces the stored one.
    suspend fun saveAnalytics(response: UserAnalyticsApiResponse) = withContext(Dispatchers.IO) {
        db.analyticsDao().deleteAll()
        db.analyticsDao().insertAll(response.analytics)
        db.userInfoDao().insert(DBInfo("exam/v3/analytics/", response.update_date))
    }

    suspend fun savePracticeSubmission(response: PracticeSubmissionApiResponse) = withContext(Dispatchers.IO) {
        db.historyDao().insertAll(response.submissions)
        db.userInfoDao().insert(DBInfo("exam/v3/practice-submissions/", response.update_date))
    }

    // The stored categories and those the analytics name.
    suspend fun getCategoryIds(): List<Int>? = withContext(Dispatchers.IO) {
        (db.categoryDao().getAllCategories().map { it.id } + db.analyticsDao().getAll().map { it.category }).distinct()
    }

    suspend fun getAnalyticsCategory(categoryId: Int): List<Analytics>? = withContext(Dispatchers.IO) {
        db.analyticsDao().getAnalyticsCategory(categoryId)
    }
}
