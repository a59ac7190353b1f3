/*
 * Builds a ResultViewModel around the given ProgramDataRepo for any requested class, because
 * modelClass is not checked.
 */
package app.live.exam.screens.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repositories.ProgramDataRepo

class ResultViewModelFactory(private val repository: ProgramDataRepo) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ResultViewModel(repository) as T
}
