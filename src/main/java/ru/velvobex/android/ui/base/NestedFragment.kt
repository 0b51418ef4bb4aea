package ru.velvobex.android.ui.base

/**
 * Any fragment with this type will have hidden BottomNavigationView
 */
abstract class NestedFragment(containerId: Int): BaseFragment(containerId) {

    /**
     * Hides the bar on every resume. Hosts other than BottomAppActivity are left untouched.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BottomAppActivity)?.hideBottomNavigation()
    }
}
