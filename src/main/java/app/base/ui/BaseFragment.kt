package app.base.ui

import androidx.fragment.app.Fragment

@Suppress("LeakingThis")
open class BaseFragment : Fragment() {

    override fun Y() {
        super.Y()
        onVisible()
    }

    /**
     * No-op by default; subclasses override it to react each time Y runs.
     */
    open fun onVisible() {}
}
