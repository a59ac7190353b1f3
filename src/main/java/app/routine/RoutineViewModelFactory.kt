/*
 * Builds a RoutineViewModel from the two repositories for any requested class through an unchecked
 * cast, so asking for another ViewModel type fails where the result is used.
 */
package app.routine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repositories.ExamRepository
import app.data.repositories.ProgramRepo

class RoutineViewModelFactory(
    private val programRepository: ProgramRepo,
    private val examRepository: ExamRepository
): ViewModelProvider.Factory{
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return RoutineViewModel(programRepository,examRepository) as T
    }

}
