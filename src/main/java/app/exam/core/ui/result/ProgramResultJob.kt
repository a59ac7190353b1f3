package app.exam.core.ui.result

import app.result.viewmodel.ProgramResultViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Run as a coroutine block, it loads the user's stored result of the selected exam of the program
 * into the view model's result.
 */
class ProgramResultJob(private val viewModel: ProgramResultViewModel, private val programId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onStatusChanged(viewModel.sharedPref.getExamId(), 8)
}
