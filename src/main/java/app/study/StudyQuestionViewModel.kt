/*
 * Loads bookmarked study questions and sends bookmark changes to the remote source, exposing the
 * results through LiveData. Each call sets loading to true, runs the request in viewModelScope and
 * sets it back to false when the request returns. A failed bookmark list load goes to error
 * instead of replacing the list.
 */
package app.study

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.ApiResult
import app.data.repositories.StudyQuestionRepository
import com.sollazo.live_exam.data.model.pojo.Question
import kotlinx.coroutines.launch

class StudyQuestionViewModel(
    studyQuestionRepo: StudyQuestionRepository
) : ViewModel() {

    val repository = studyQuestionRepo

    private val _questionList = MutableLiveData<List<Question>>()

    /**
     * Exposes the mutable holder itself, so outside code can post to it.
     */
    val questionList get() = _questionList

    val bookmarkedQuestions = MutableLiveData<List<Question>>()

    // Loading state
    val loading = MutableLiveData<Boolean>()

    // Error state
    val error = MutableLiveData<ApiResult.Failure>()

    val refreshTrigger = MutableLiveData<Unit>()

    fun getAllBookmarkQuestion() {
        // Set directly, so this must be called on the main thread.
        loading.value = true
            viewModelScope.launch {
                when (val result = repository.remoteSource.getAllBookmarkQuestion()) {
                    is ApiResult.Success -> bookmarkedQuestions.value = result.data
                    is ApiResult.Failure -> error.value = result
                }
                loading.value = false

        }
    }

    fun loadBookmarkedQuestions() = getAllBookmarkQuestion()

    fun updateBookmark(questionId: Int, bookmarkValue: String, questionType: String) =
        updateBookmarkList(questionId, bookmarkValue, questionType)

    fun updateBookmarkList(questionId: Int, bookmarkValue: String, questionType: String) {
        loading.value = true

            viewModelScope.launch {
                // The service's result is not inspected, and loading is cleared once the call
                // returns.
                repository.remoteSource.service.updateBookmarkList(questionId, bookmarkValue, questionType)
                loading.value = false
            }
        }

    // ViewModel Factory

    class StudyQuestionViewModelFactory(
        private val repository: StudyQuestionRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a StudyQuestionViewModel for any requested class through an unchecked cast.
            return StudyQuestionViewModel(repository) as T

        }
    }
}
