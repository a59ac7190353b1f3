/*
 * Reads the installed package's info on each create call and passes its long version code into the
 * new LoginViewModel, where showLogin compares it with the server's version.
 */
package app.main.core.ui.login

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.preferences.AppPreferences
import app.data.repositories.AuthRepository

/**
 * Creates [LoginViewModel] with the app's version code (from the manifest), the auth repository
 * and the preferences.
 */
@Suppress("UNCHECKED_CAST")
class LoginViewModelFactory(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val sharedPref: AppPreferences
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Flags of 0 request no extra package details; only the version code is used.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        return LoginViewModel(PackageInfoCompat.getLongVersionCode(packageInfo), authRepository, sharedPref) as T
    }
}
