/*
 * Loads stored program results and then archived quiz results on the IO dispatcher, and publishes
 * both together as one Event on the view model's mutableResults. The archive load runs in a
 * coroutine launched on viewModelScope, so fetchResults returns before that load finishes. Nothing
 * is published unless both loads return ApiResult.Success.
 */
package app.user.result

import app.Event
import app.data.ApiResult
import app.data.local.query.ArchiveResultListLoader
import app.data.local.query.ProgramResultListCoroutine
import app.live.exam.screens.user.ResultViewModel as UserViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun fetchResults(viewModel: UserViewModel) {
    val localSource = viewModel.programRepo.localSource
    val results = withContext(Dispatchers.IO, ProgramResultListCoroutine(localSource))

    if (results is ApiResult.Success) {
        val programResults = results.data
        // archived results are loaded in a separate coroutine and paired with the live ones
        viewModel.viewModelScope.launch {
            val archiveResults = withContext(Dispatchers.IO, ArchiveResultListLoader(localSource))
            if (archiveResults is ApiResult.Success) {
                viewModel.mutableResults.value = Event(
                    Pair(
                        programResults,
                        archiveResults.data
                    )
                )
            }
        }
    }
}
