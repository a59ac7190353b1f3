package app.data

/**
 * Outcome of a remote or local call. Not sealed: callers' `when` statements leave Empty out.
 */
abstract class ApiResult<out T> {
    class Success<out T>(val data: T) : ApiResult<T>()

    class Failure(val exception: Exception, val errorCode: Int) : ApiResult<Nothing>() {
        val code get() = errorCode
    }

    object Loading : ApiResult<Nothing>()

    object Empty : ApiResult<Nothing>()
}
