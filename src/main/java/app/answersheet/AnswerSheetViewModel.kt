/*
 * Holds LiveData lists of question containers for an answer sheet: all questions of a set, and the
 * right, wrong and skipped ones of an attempt. Each fetch method launches a coroutine in
 * viewModelScope, awaits the repository call and publishes the list only when the result is a
 * success. A factory builds the view model around a given repository.
 */
package app.answersheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.data.ApiResult
import app.data.repositories.AnswerSheetRepository
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.launch

/**
 * Each LiveData is exposed read-only and written only from coroutines launched in viewModelScope,
 * which are cancelled when the view model is cleared.
 */
class AnswerSheetViewModel(
    private val repository: AnswerSheetRepository
) : ViewModel() {

    private val _questions = MutableLiveData<List<QuestionContainer>>()
    val questions: LiveData<List<QuestionContainer>> = _questions

    private val _rightAnswers = MutableLiveData<List<QuestionContainer>>()
    val rightAnswers: LiveData<List<QuestionContainer>> = _rightAnswers

    private val _wrongAnswers = MutableLiveData<List<QuestionContainer>>()
    val wrongAnswers: LiveData<List<QuestionContainer>> = _wrongAnswers

    private val _skippedQuestions = MutableLiveData<List<QuestionContainer>>()
    val skippedQuestions: LiveData<List<QuestionContainer>> = _skippedQuestions

    /**
     * Set only by a failed getQuestionContainerList call; the other fetches never post messages.
     */
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    /**
     * Results other than ApiResult.Success leave questions at its current value; a failure posts
     * its message.
     */
    fun getQuestionContainerList(setId: Int) {
        // Assigns with value rather than postValue, relying on viewModelScope running on the main
        // thread.
        viewModelScope.launch {
            when (val result = repository.getQuestionContainerList(setId)) {
                is ApiResult.Success -> _questions.value = result.data
                is ApiResult.Failure -> _message.value = result.exception.message
            }
        }
    }

    /**
     * Any non-success result is ignored, leaving rightAnswers unchanged and posting no message.
     */
    fun getRightAnsQuestionContainerList(attemptId: Int) {
        viewModelScope.launch {
            when (val result = repository.getRightAnsQuestionContainerList(attemptId)) {
                is ApiResult.Success -> _rightAnswers.value = result.data
            }
        }
    }

    /**
     * Any non-success result is ignored, leaving wrongAnswers unchanged.
     */
    fun getWrongAnsQuestionContainerList(attemptId: Int) {
        viewModelScope.launch {
            when (val result = repository.getWrongAnsQuestionContainerList(attemptId)) {
                is ApiResult.Success -> _wrongAnswers.value = result.data
            }
        }
    }

    /**
     * Any non-success result is ignored, leaving skippedQuestions unchanged.
     */
    fun getSkippedQuestionContainerList(attemptId: Int) {
        viewModelScope.launch {
            when (val result = repository.getSkippedQuestionContainerList(attemptId)) {
                is ApiResult.Success -> _skippedQuestions.value = result.data
            }
        }
    }

    /**
     * Ignores modelClass and always constructs an AnswerSheetViewModel around the given
     * repository, cast unchecked to T.
     */
    class AnswerSheetViewModelFactory(private val repository: AnswerSheetRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnswerSheetViewModel(repository) as T
        }
    }
}
