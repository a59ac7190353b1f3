/*
 * Builds MainViewModel for ViewModelProvider from the repositories and preferences passed in.
 */
package app.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.preferences.AppPreferences
import app.data.repositories.AuthRepository
import app.data.repositories.ProgramRepo

/**
 * Creates [MainViewModel] with its repositories and shared preferences.
 */
@Suppress("UNCHECKED_CAST")
class MainViewModelFactory(
    private val authRepo: AuthRepository,
    private val defaultSharedPref: AppPreferences,
    private val programRepo: ProgramRepo
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a MainViewModel whatever modelClass asks for; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(authRepo, defaultSharedPref, programRepo) as T
}
