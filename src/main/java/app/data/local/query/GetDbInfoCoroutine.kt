package app.data.local.query

import app.data.ApiResult
import com.sollazo.live_exam.data.model.pojo.DBInfo

class GetDbInfoCoroutine(private val source: AuthLocalSource) {
    suspend operator fun invoke(): ApiResult<DBInfo?> {
        return try {
            // The cached user info is stored under its endpoint path
            val info = source.database?.userInfoDao()?.getDbInfo("accounts/v1/user-info/")
            // A null database or an absent row still gives Success with null, not Failure.
            ApiResult.Success(info)
        } catch (ex: Exception) {
            // Exceptions come back as Failure with code -1 instead of being thrown.
            ApiResult.Failure(ex, -1)
        }
    }
}
