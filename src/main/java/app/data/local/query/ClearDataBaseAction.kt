/*
 * Empties twelve local tables one DAO at a time and reports the outcome as an ApiResult instead of
 * throwing.
 */
package app.data.local.query

import app.data.ApiResult

class ClearDataBaseAction(
    private val source: AuthLocalSource
) {

    suspend operator fun invoke() : ApiResult<Unit> {
        return try {
            // A null database or DAO skips that call, so a missing database still returns Success.
            source.database?.categoryDao()?.deleteAll()
            source.database?.questionDao()?.deleteAll()
            source.database?.userInfoDao()?.deleteAll()
            source.database?.quizDao()?.deleteAll()
            source.database?.quizResultDao()?.deleteAll()
            source.database?.answerDao()?.deleteAll()
            source.database?.optionDao()?.deleteAll()
            source.database?.resultDao()?.deleteAll()
            source.database?.subjectDao()?.deleteAll()
            source.database?.userDao()?.deleteAll()
            source.database?.bookmarkDao()?.deleteAll()
            source.database?.historyDao()?.deleteAll()
            ApiResult.Success(Unit)
        } catch (e: Exception) {
            // Tables already emptied before an exception stay empty; -1 is the failure code.
            ApiResult.Failure(e, -1)
        }
    }

}
