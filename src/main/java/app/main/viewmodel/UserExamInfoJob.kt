/*
 * As a suspend (CoroutineScope) -> Unit, an instance can be passed straight to launch as its
 * block, and each run performs one exams fetch.
 */
package app.main.viewmodel

import android.util.Log
import app.Event
import app.data.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the user's exams and posts them to [MainViewModel.mutableUserExams];
 * failures go to the unauthorized or error message events.
 */
class UserExamInfoJob(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    suspend fun execute() {
        when (val userExamsRequest = viewModel.programRepo.fetchExamInfo()) {
            is ApiResult.Success -> {
                viewModel.mutableUserExams.value = userExamsRequest.data
            }
            is ApiResult.Failure -> {
                if (userExamsRequest.code == 403) {
                    viewModel.mutableUnauthorized.value = Event(Unit)
                } else {
                    viewModel.mutableErrorMessage.value = Event(userExamsRequest.exception.message.toString())
                }
            }
            is ApiResult.Loading -> Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
        }
    }

    /**
     * The scope is ignored. The job must still run on the main thread, because execute sets
     * LiveData values directly.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()
}
