package app.base.ui

import androidx.fragment.app.Fragment

@Suppress("LeakingThis")
open class BaseFragment : Fragment() {

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * No-op by default; subclasses override it to react each time onResume runs.
     */
    open fun onVisible() {}
}
