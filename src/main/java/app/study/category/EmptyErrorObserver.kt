/*
 * A single shared observer that discards every failure. instance returns the same object.
 */
package app.study.category

import androidx.lifecycle.Observer
import app.data.ApiResult

object EmptyErrorObserver : Observer<ApiResult.Failure>{
    val instance get() = this

    override fun onChanged(failure: ApiResult.Failure) {
        // Failures need no handling here.
    }
}
