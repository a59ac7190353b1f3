package app.exam.viewmodel

import app.data.repositories.ExamRepository2
import j.q.c0
import j.q.y

class ExamViewModelFactory(private val repository: ExamRepository2) : c0() {
    /**
     * Ignores modelClass and always returns ExamViewModel; the cast is unchecked.
     */
    override fun <T : y?> a(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ExamViewModel(repository) as T
    }
}
