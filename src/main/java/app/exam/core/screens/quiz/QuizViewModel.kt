/*
 * Keeps the quiz questions in LiveData for the screen and times the attempt from the view model's
 * creation. Submitting goes through QuizRepository on viewModelScope and shows a loading state
 * first. It then fires a one-shot navigation event on success or publishes the failure. cancelQuiz
 * only fires a finish event.
 */
package app.exam.core.screens.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.Event
import app.data.ApiResult
import app.exam.core.data.repositories.QuizRepository
import com.sollazo.live_exam.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.launch

/**
 * One quiz: its questions with the chosen options, loading, errors, the submission and the moves
 * that follow it.
 */
class QuizViewModel(val quizRepository: QuizRepository) : ViewModel() {
    /**
     * Taken at construction, so the submitted duration counts from when the view model was created
     * and carries across configuration changes.
     */
    private val startTime = System.currentTimeMillis()

    val quiz = MutableLiveData<List<QuestionContainer>>()
    val quizResults: LiveData<List<QuestionContainer>> get() = quiz

    // (shown, text) of the loading indicator.
    val loading = MutableLiveData<Pair<Boolean, String>>()
    val loadingState get() = loading

    val error = MutableLiveData<ApiResult.Failure>()
    val errorEvents: LiveData<ApiResult.Failure> get() = error

    // The submitted quiz was scored and stored.
    val navigationEvents = MutableLiveData<Event<Unit>>()

    val finishEvents = MutableLiveData<Event<Unit>>()

    fun cancelQuiz() {
        finishEvents.value = Event(Unit)
    }

    fun submitQuiz() {
        // If no questions have loaded yet, submitting does nothing and no loading state is shown.
        val questions = quiz.value ?: return
        loading.value = Pair(true, "Submitting...")
        viewModelScope.launch {
            val result = quizRepository.submitQuiz(questions, System.currentTimeMillis() - startTime)
            // Loading is cleared before either outcome is published.
            loading.value = Pair(false, "")
            when (result) {
                is ApiResult.Success -> navigationEvents.value = Event(Unit)
                is ApiResult.Failure -> error.value = result
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val repository: QuizRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked; a QuizViewModel is returned for any request.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QuizViewModel(repository) as T
    }
}
