/*
 * Base fragment that inflates its layout from containerId. After the view is created, it registers
 * an optional toolbar with the attached NavigationHost and calls onLayout once the view has a
 * valid layout. The host reference lives only between onAttach and onDetach. onActivityCreated
 * shows the bottom navigation when the activity is a BottomAppActivity, while baseActivity casts
 * to MainActivity to show or hide the bottom bar.
 */
package ru.velvobex.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.MainActivity
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel

abstract class BaseFragment(val containerId: Int) : Fragment(containerId) {

    /**
     * Set only when the attaching context implements NavigationHost, and cleared in onDetach so no
     * host is kept after detaching.
     */
    private var navigationHost: NavigationHost? = null

    /**
     * Subclasses override this to get their toolbar registered in onViewCreated; null skips
     * registration.
     */
    open val toolbar: Toolbar? = null

    private val authViewModel: AuthViewModel by sharedViewModel()
    private val notificationsViewModel: NotificationsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(containerId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationHost?.run {
            toolbar?.also {
                registerToolbarWithNavigation(it)
            }
        }

        // If the view is already laid out with no pending request, onLayout runs at once;
        // otherwise it waits for the next layout pass.
        when (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            true -> onLayout(view, savedInstanceState)
            false -> view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes onLayout run only once, even though later
                    // layout passes would fire it again.
                    v.removeOnLayoutChangeListener(this)
                    onLayout(v, savedInstanceState)
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) navigationHost = context
    }

    override fun onDetach() {
        super.onDetach()
        navigationHost = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? BottomAppActivity)?.showBottomNavigation()
    }

    open fun scrollToTop() {}

    open fun onLayout(view: View, savedInstanceState: Bundle?) {}

    /**
     * Needs the fragment attached to a MainActivity; otherwise the cast throws.
     */
    val baseActivity get() = activity as MainActivity

    protected fun showBottomBar() {
        baseActivity.showBottomBar()
    }
    protected fun hideBottomBar() {
        baseActivity.hideBottomBar()
    }
}
