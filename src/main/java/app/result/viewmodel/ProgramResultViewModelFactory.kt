/*
 * Gives ViewModelProvider a way to build ProgramResultViewModel with its context, repository and
 * preferences.
 */
package app.result.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.preferences.AppSharedPref
import app.data.repositories.ResultDetailsRepository

class ProgramResultViewModelFactory(
    private val context: Context,
    private val resultDetailsRepo: ResultDetailsRepository,
    private val appSharedPref: AppSharedPref
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Builds a ProgramResultViewModel whatever modelClass asks for, and casts it to T without a
     * check.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ProgramResultViewModel(context, resultDetailsRepo, appSharedPref) as T
    }
}
