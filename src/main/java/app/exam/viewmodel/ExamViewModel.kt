/*
 * Sends an ads-category reward request through the repository in the view model's coroutine scope
 * and publishes the server reply as read-only LiveData.
 */
package app.exam.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import app.data.ApiResult
import app.data.repositories.ExamRepository as ExamRepository2
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ExamViewModel(private val repository: ExamRepository2) : ViewModel()  {

    /**
     * This field is kept private so that only this class can post values. Observers see it through
     * rewardedData.
     */
    private val rewardedResult = MutableLiveData<UserSignInApiResponse>()
    val rewardedData: LiveData<UserSignInApiResponse> = rewardedResult

    fun requestRewarded() {
        // multipart form body: category=ads
        val builder = okhttp3.MultipartBody.Builder()
        builder.setType(okhttp3.MultipartBody.FORM)
        builder.addFormDataPart("category", "ads")
        val requestBody = builder.build()
        viewModelScope.launch {
            val result = repository.submitRewarded(requestBody)
            if (result is ApiResult.Success) {
                // postValue is used so the update can be delivered from the coroutine. Observers
                // receive it on the main thread.
                rewardedResult.postValue(result.data)
            }
            // A failure is only logged, so observers of rewardedData receive nothing.
            if (result is ApiResult.Failure) {
                Log.d("abc", "rewardedResponse: ${result.exception}")
            }
        }
    }
}
