/*
 * Hands out the application-wide context instead of the Application itself.
 */
package app.shared.core.di.modules

import android.app.Application
import android.content.Context

object ContextModule {
    @JvmStatic
    fun provideContext(application: Application): Context = application.applicationContext
}
