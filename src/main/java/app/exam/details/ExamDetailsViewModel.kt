/*
 * Holds the exam details screen's state and turns user actions into LiveData events. Each action
 * launches in viewModelScope, calls a repository, then posts one of these: an exam paired with a
 * routing key that ExamEventHandler dispatches on, a coins or toast message, or the fetched
 * program result. FetchProgramsCoroutine writes the internal MutableLiveData fields directly,
 * while the screen observes the read-only views.
 */
package app.exam.details

import androidx.lifecycle.LiveData
import app.Event
import app.data.ApiResult
import app.data.preferences.AppPreferences
import app.data.repositories.ExamRepository
import app.data.repositories.ProfileRepo
import app.data.repositories.ProgramRepo
import com.sollazo.live_exam.data.model.pojo.Exam
import com.sollazo.live_exam.data.model.pojo.ProgramResultExtension
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ExamDetailsViewModel(
    private val examRepo: ExamRepository,
    private val profileRepo: ProfileRepo,
    internal val programRepo: ProgramRepo,
    private val defaultSharedPref: AppPreferences
) : ViewModel() {
    // The screen reads the moderator flag through this name.
    val defaultPrefs: AppPreferences get() = defaultSharedPref

    /**
     * Only set when fetchExamInfo succeeds with non-null data; it stays null until then and is
     * left unchanged on failure.
     */
    var currentExam: Exam? = null

    private val programResultData = MutableLiveData<Event<ProgramResultExtension>>()
    val programResult: LiveData<Event<ProgramResultExtension>> = programResultData

    internal val coinsMessageData = MutableLiveData<Event<String>>()
    val coinsMessage: LiveData<Event<String>> = coinsMessageData

    internal val examDialogData = MutableLiveData<Event<Pair<Exam, String>>>()
    val examDialog: LiveData<Event<Pair<Exam, String>>> = examDialogData

    internal val toastData = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = toastData

    internal val purchaseDoneData = MutableLiveData<Event<Unit>>()
    val purchaseDone: LiveData<Event<Unit>> = purchaseDoneData

    /**
     * Suspends until the quiz build returns and only then posts the LIVE_QUIZ_ACTIVITY key, which
     * ExamEventHandler turns into starting the quiz screen; the event is posted whatever the build
     * returns.
     */
    fun buildLiveQuiz(exam: Exam, role: Int) {
        viewModelScope.launch {
            examRepo.examDataSource.buildQuiz(exam.id, role)
            examDialogData.postValue(Event(exam to "LIVE_QUIZ_ACTIVITY"))
        }
    }

    fun purchaseExam(exam: Exam) {
        // Multipart form body carrying the exam id
        val builder = okhttp3.MultipartBody.Builder()
        builder.setType(okhttp3.MultipartBody.FORM)
        builder.addFormDataPart("exam", exam.id.toString())
        val requestBody = builder.build()
        viewModelScope.launch {
            // fetchExamInfo runs only after this call returns, whatever its result.
            examRepo.purchaseExam(requestBody)
            // The stored exam now shows as bought.
            fetchExamInfo()
        }
    }

    fun fetchBillingProfile(exam: Exam) {
        viewModelScope.launch {
            val profile = profileRepo.profileDataSource.getBillingProfile()
            profile?.let {
                // Equal coins and cost pass. With 50 coins and a cost of 50, the purchase dialog
                // is posted; with 40 coins, the INSUFFICIENT_COINS message is posted. A null
                // profile posts nothing.
                if (it.coins < exam.cost) {
                    coinsMessageData.postValue(Event("INSUFFICIENT_COINS"))
                } else {
                    examDialogData.postValue(Event(exam to "EXAM_PURCHASE_DIALOG"))
                }
            }
        }
    }

    fun fetchExamInfo() {
        viewModelScope.launch {
            when (val result = examRepo.examDataSource.fetchExamInfo()) {
                is ApiResult.Success -> result.data?.let {
                    // setValue is allowed here because viewModelScope runs on the main thread. A
                    // Success with null data posts nothing, and any result that is not a Success
                    // posts the toast.
                    programResultData.setValue(Event(it))
                    currentExam = it.exam
                }
                else -> toastData.postValue(Event("Exam Fetch Failed"))
            }
        }
    }
}
