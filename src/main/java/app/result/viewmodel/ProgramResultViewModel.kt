/*
 * Turns one exam result into display values in LiveData for a result screen. onStatusChanged uses
 * a status code to choose where the result comes from: the one already in selectedResult, the
 * stored result from the repository, or a result rebuilt from a local quiz replay. Every path that
 * finds a result ends in publish, which also records it in selectedResult. The coroutines run in
 * viewModelScope, whose main-thread dispatcher lets them set LiveData values directly.
 */
package app.result.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import app.data.preferences.AppSharedPref
import app.data.repositories.ResultDetailsRepository
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import com.sollazo.live_exam.data.model.pojo.Result
import com.sollazo.live_exam.data.model.pojo.ResultStatistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgramResultViewModel(
    private val appContext: Context,
    private val resultDetailsRepo: ResultDetailsRepository,
    private val appSharedPref: AppSharedPref
) : ViewModel() {


    /**
     * Set by each publish. Status 2 republishes whatever it holds, and does nothing while it is
     * still null.
     */
    var selectedResult: ProgramResultExtension? = null

    private val programIdData = MutableLiveData<String>()

    private val resultData = MutableLiveData<ProgramResultExtension>()
    val result: LiveData<ProgramResultExtension>
        get() = resultData

    private val titleData = MutableLiveData<String>()
    private val statusData = MutableLiveData<String>()
    val status: LiveData<String>
        get() = statusData

    private val descriptionData = MutableLiveData<String>()
    val description: LiveData<String>
        get() = descriptionData

    private val scoreData = MutableLiveData<String>()
    val score: LiveData<String>
        get() = scoreData

    private val timeData = MutableLiveData<String>()
    val time: LiveData<String>
        get() = timeData

    private val rankData = MutableLiveData<String>()
    val rank: LiveData<String>
        get() = rankData

    private val passedData = MutableLiveData<String>()
    val passed: LiveData<String>
        get() = passedData

    private val messageData = MutableLiveData<String>()
    val message: LiveData<String>
        get() = messageData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingData

    private val percentData = MutableLiveData<Float>()
    val percent: LiveData<Float>
        get() = percentData

    private val progressData = MutableLiveData<Float>()
    val progress: LiveData<Float>
        get() = progressData

    private val countData = MutableLiveData<Float>()
    val count: LiveData<Float>
        get() = countData

    private val attemptData = MutableLiveData<Int>()
    val attempts: LiveData<Int>
        get() = attemptData

    private val maxData = MutableLiveData<Int>()
    val max: LiveData<Int>
        get() = maxData

    private val errorData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = errorData

    private val retryData = MutableLiveData<Boolean>()
    val retry: LiveData<Boolean>
        get() = retryData

    private val finishedData = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean>
        get() = finishedData

    /**
     * Status 8 shows loading until the fetch ends. Any status other than 2 and 8 clears loading
     * first, since the replay path never touches it. Status 2 leaves loading as it is.
     */
    fun onStatusChanged(attempt: Int, status: Int) {
        when (status) {
            2 -> viewModelScope.startResultStatusSuccess()
            8 -> {
                loadingData.value = true
                viewModelScope.startResultStatusPending(attempt)
            }
            else -> {
                loadingData.value = false
                viewModelScope.startResultStatusUpdate(attempt, status)
            }
        }
    }

    /**
     * Whole percentage of max, truncated: progress 5 with max 20 gives 0.25 × 100 = 25. A null
     * progress gives 0. With max 0 the float division yields Infinity or NaN, which toInt turns
     * into Int.MAX_VALUE or 0.
     */
    fun toPercentage(progress: Float?, max: Int) = (((progress?.div(max))?.times(100))?.toInt() ?: 0)

    // The merit list reads the stored ids through this name.
    val sharedPref: AppSharedPref get() = appSharedPref

    // The result already selected.
    private fun CoroutineScope.startResultStatusSuccess() = launch {
        selectedResult?.let { publish(it) }
    }

    // A live exam's result, as the server scored it and the app stored it.
    private fun CoroutineScope.startResultStatusPending(attempt: Int) = launch {
        // A success whose data is null publishes nothing and raises no error. A failure sets error
        // and keeps the earlier display values. Loading is cleared after either branch.
        when (val result = resultDetailsRepo.getResult(attempt)) {
            is ApiResult.Success -> result.data?.let { publish(it) }
            is ApiResult.Failure -> errorData.value = true
        }
        loadingData.value = false
    }

    // An archived exam taken again: its replay as scored on the device.
    private fun CoroutineScope.startResultStatusUpdate(attempt: Int, status: Int) = launch {
        // Only the exam is taken from the stored result, and the score comes from the replay. A
        // failed fetch and a missing replay both end in error.
        val exam = (resultDetailsRepo.getResult(attempt) as? ApiResult.Success)?.data?.exam
        val replay = resultDetailsRepo.getQuizResult(attempt)
        if (exam == null || replay == null) {
            errorData.value = true
            return@launch
        }
        val right = replay.right_ans.size
        // The statistics come only from the sizes of the replay's answer lists. The right count is
        // passed both as a float and as an int, and the first argument is null.
        val statistics = ResultStatistics(null, right.toFloat(), right, replay.wrong_ans_ques.size, replay.not_ans.size)
        publish(ProgramResultExtension(exam, Result(attempt, replay.userId, null, statistics)))
    }

    // Score, rank and time of a result; without a result, the message that it is not out yet.
    private fun publish(extension: ProgramResultExtension) {
        // Stored before the statistics check, so a later status 2 can republish this result even
        // when it has no statistics.
        selectedResult = extension
        resultData.value = extension
        descriptionData.value = extension.exam.title
        val statistics = extension.result?.statistics
        // Without statistics only message changes, so score, rank, time and max keep the values of
        // any earlier result.
        if (statistics == null) {
            messageData.value = appContext.getString(R.string.result)
            return
        }
        scoreData.value = "${statistics.marks}"
        rankData.value = statistics.position?.toString() ?: "-"
        // Integer division splits time into minutes and seconds: 125000 gives 125000 / 60000 = 2
        // and 125000 / 1000 % 60 = 5, shown as 2:05.
        timeData.value = String.format("%d:%02d", statistics.time / 60000, statistics.time / 1000 % 60)
        // Total questions: 12 right, 5 wrong and 3 skipped give a max of 20.
        maxData.value = statistics.right + statistics.wrong + statistics.skipped
    }
}
