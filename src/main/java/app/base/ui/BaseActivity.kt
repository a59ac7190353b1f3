package app.base.ui

import app.di.ActivityCompositionRoot
import j.b.c.i_2

@Suppress("LeakingThis")
open class BaseActivity : i_2() {
    /**
     * Declared lateinit; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var defaultPrefs: ActivityCompositionRoot
}
