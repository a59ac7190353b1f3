/*
 * Builds a ResultViewModel around the given repository for ResultFragment's viewModels delegate.
 */
package app.result.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repositories.ProgramDataRepo

class ViewModelFactory(private val repository: ProgramDataRepo) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass, so it only serves requests for ResultViewModel.
        @Suppress("UNCHECKED_CAST")
        return ResultViewModel(repository) as T
    }
}
