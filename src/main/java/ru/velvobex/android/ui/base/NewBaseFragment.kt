package ru.velvobex.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import org.koin.androidx.scope.ScopeFragment
import ru.velvobex.android.MainActivity

/**
 * Base of the screens. The layout is inflated by the Fragment constructor, and the hooks run in
 * this order once the view exists: initialize, setViews, setListeners, setObservers, setActions,
 * onBackPressed. As a scope component, definitions declared in scope<ConcreteFragment> inject
 * into it.
 */
abstract class NewBaseFragment(@LayoutRes layout: Int) : ScopeFragment(layout) {

    /**
     * Throws when the fragment is detached or hosted by an activity other than MainActivity.
     */
    val baseActivity get() = activity as MainActivity

    override fun getContext(): Context = super.getContext() ?: requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setViews()
        setListeners()
        setObservers()
        setActions()
        onBackPressed()
    }

    open fun initialize() {}

    open fun setViews() {}

    open fun setListeners() {}

    open fun setObservers() {}

    open fun setActions() {}

    /**
     * Called once the view exists, to register the screen's own back handling.
     */
    open fun onBackPressed() {}

    open fun scrollToTop() {}

    protected fun showBottomBar() = baseActivity.showBottomBar()

    protected fun hideBottomBar() = baseActivity.hideBottomBar()

    fun showBottomBarAnimated() = baseActivity.showBottomBarAnimated()

    fun hideBottomBarAnimated() = baseActivity.hideBottomBarAnimated()

    protected fun openLastSelectedTab() = baseActivity.openLastSelectedTab()
}
