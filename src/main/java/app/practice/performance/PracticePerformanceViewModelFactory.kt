/*
 * Creates PracticePerformanceViewModel with the given repository whatever class is requested. The
 * unchecked cast holds only when callers ask for that view model type.
 */
package app.practice.performance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repositories.ProgramDataRepo

class PracticePerformanceViewModelFactory (
  private val programDataRepo: ProgramDataRepo
) : ViewModelProvider.NewInstanceFactory() {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return PracticePerformanceViewModel(
      programDataRepo = programDataRepo
    ) as T
  }
}
