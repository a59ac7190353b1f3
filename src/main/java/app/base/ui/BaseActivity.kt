/*
 * Gives activities a composition root that must be assigned before it is read.
 */
package app.base.ui

import app.util.composition.ActivityCompositionRoot
import androidx.appcompat.app.AppCompatActivity

@Suppress("LeakingThis")
open class BaseActivity : AppCompatActivity() {
    lateinit var compositionRoot: ActivityCompositionRoot
}
