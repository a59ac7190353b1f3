/*
 * Returns an ExamViewModel over the given repository whatever class is requested. If another type
 * is requested, the unchecked cast fails where the result is used.
 */
package app.exam.viewmodel

import app.data.repositories.ExamRepository as ExamRepository2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExamViewModelFactory(private val repository: ExamRepository2) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ExamViewModel(repository) as T
    }
}
