package app.exam.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import app.data.common.ApiResult
import app.data.repositories.ExamRepository2
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse
import j.q.q_2
import j.q.y
import kotlinx.coroutines.launch

class ExamViewModel(private val repository: ExamRepository2) : y()  {

    /**
     * Private mutable source; callers observe only the read-only rewardedData view.
     */
    private val rewardedResult = q_2<UserSignInApiResponse>()
    val rewardedData: LiveData<UserSignInApiResponse> = rewardedResult

    fun requestRewarded() {
        // multipart form body: category=ads
        val builder = p.y.a()
        builder.d(p.y.f)
        builder.a("category", "ads")
        val requestBody = builder.c()
        // Runs in the view model's scope; only Success publishes data, while Failure is just
        // logged.
        j.n.a.v(this).launch {
            val result = repository.submitRewarded(requestBody)
            if (result is ApiResult.Success) {
                rewardedResult.i(result.data)
            }
            if (result is ApiResult.Failure) {
                Log.d("abc", "rewardedResponse: ${result.error}")
            }
        }
    }
}
