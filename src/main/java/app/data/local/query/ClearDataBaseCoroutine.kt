/*
 * Empties twelve local database tables one after another and wraps the outcome in an ApiResult, so
 * callers get a value instead of a thrown exception.
 */
package app.data.local.query

import app.data.ApiResult

class ClearDataBaseCoroutine (private val source: AuthLocalSource) {
    suspend operator fun invoke(): ApiResult<Unit> {
        return try {
            // When database is null, every call below is skipped and Success is still returned.
            source.database?.quizDao()?.clearAll()
            source.database?.categoryDao()?.clearAll()
            source.database?.userInfoDao()?.clearAll()
            source.database?.examDao()?.clearAll()
            source.database?.questionDao()?.clearAll()
            source.database?.answerDao()?.clearAll()
            source.database?.resultDao()?.clearAll()
            source.database?.subjectDao()?.clearAll()
            source.database?.notificationDao()?.clearAll()
            source.database?.leaderboardDao()?.clearAll()
            source.database?.courseDao()?.clearAll()
            source.database?.packageDao()?.clearAll()
            ApiResult.Success(Unit)
        } catch (ex: Exception) {
            // An exception stops the sequence, so tables cleared before it stay empty; the failure
            // carries code -1.
            ApiResult.Failure(ex, -1)
        }
    }
}
