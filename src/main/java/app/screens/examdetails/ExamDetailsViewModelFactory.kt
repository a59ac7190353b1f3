/*
 * Passes its three repositories and the preferences to a new ExamDetailsViewModel on every create
 * call. modelClass is not checked, so the cast to T only holds when ExamDetailsViewModel is what
 * was requested.
 */
package app.screens.examdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.preferences.AppPreferences
import app.data.repositories.ExamRepository
import app.data.repositories.ProfileRepo
import app.data.repositories.ProgramRepo
import app.exam.details.ExamDetailsViewModel

@Suppress("UNCHECKED_CAST")
class ExamDetailsViewModelFactory(
    private val examRepo: ExamRepository,
    private val profileRepo: ProfileRepo,
    private val programRepo: ProgramRepo,
    private val defaultSharedPref: AppPreferences
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ExamDetailsViewModel(examRepo, profileRepo, programRepo, defaultSharedPref) as T
}
