/*
 * Connects a BottomNavigationView to one NavHostFragment per tab graph and exposes the selected
 * tab's NavController as LiveData; it also offers short navigate helpers for fragments.
 * setupWithNavController finds or creates each host under the tag "bottomNavigation#index" and
 * attaches only the selected one. It then installs the selection and reselection listeners, lets
 * each host try the intent's deep link, and adds a back stack listener. A switch to another tab
 * stores the old item in lastSelectedItemId and commits a transaction named after the first tab's
 * tag, which Back pops to return to the first tab.
 */
package ru.velvobex.android.utils.extenstions

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.core.util.forEach
import androidx.core.util.set
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.velvobex.android.ui.base.NewBaseFragment

/**
 * The tab that was selected before the current one.
 */
var lastSelectedItemId: Int = 0

/**
 * Uses the fragment's own NavController; a null bundle passes no arguments.
 */
fun Fragment.navigate(@IdRes id: Int, bundle: Bundle? = null) = findNavController().navigate(id, bundle)

fun Fragment.navigate(directions: NavDirections) = findNavController().navigate(directions)

/**
 * The JvmName lets Java callers use a static navigateFrom(fragment, ...) instead of the extension
 * receiver.
 */
@JvmName("navigateFrom")
fun navigate(fragment: Fragment, directions: NavDirections) = fragment.navigate(directions)

@JvmName("navigateFrom")
fun navigate(fragment: Fragment, @IdRes id: Int, bundle: Bundle?) = fragment.navigate(id, bundle)

/**
 * One NavHostFragment per tab graph, each keeping its own back stack; the selected tab's is
 * attached, the others detached. The graph ids equal the menu item ids. Returns the selected
 * tab's NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    afterSetup: () -> Unit
): LiveData<NavController> {
    // Maps each graph id, which equals its menu item id, to the tag of the host that holds that
    // graph.
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // Reuses a host already registered under the same tag, for example after recreation,
        // instead of adding a second one.
        val navHost = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = navHost.navController.graph.id
        if (index == 0) firstGraphId = graphId
        graphIdToTag[graphId] = tag
        if (selectedItemId == graphId) {
            selectedNavController.value = navHost.navController
            fragmentManager.beginTransaction().attach(navHost).apply {
                // The host becomes the primary navigation fragment here only when the selected tab
                // is the first one.
                if (index == 0) setPrimaryNavigationFragment(navHost)
            }.commitNow()
        } else {
            // commitNow applies each change before the next loop pass looks up or adds a host.
            fragmentManager.beginTransaction().detach(navHost).commitNow()
        }
    }

    // If selectedItemId matches no graph, selectedTag starts as null.
    var selectedTag = graphIdToTag[selectedItemId]
    val firstTag = graphIdToTag[firstGraphId]

    setOnNavigationItemSelectedListener { item ->
        val newTag = graphIdToTag[item.itemId]
        // Returning false leaves the bar's selection unchanged: after state is saved a transaction
        // would throw, an unknown item has no host, and the same tag means there is nothing to
        // switch.
        if (fragmentManager.isStateSaved || newTag == null || selectedTag == newTag) return@setOnNavigationItemSelectedListener false
        lastSelectedItemId = selectedItemId
        // Going back from any tab lands on the first one.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // findFragmentByTag also finds detached hosts, and each tag in graphIdToTag had a host
        // added during setup.
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        // Selecting the first tab needs no transaction, because the pop above has already returned
        // to it.
        if (firstTag != newTag) {
            fragmentManager.beginTransaction()
                .attach(selected)
                .setPrimaryNavigationFragment(selected)
                .apply {
                    graphIdToTag.forEach { _, tag ->
                        if (tag != newTag) detach(fragmentManager.findFragmentByTag(firstTag)!!)
                    }
                }
                .addToBackStack(firstTag)
                .setReorderingAllowed(true)
                .commit()
        }
        // Later back stack changes are compared against this new tag.
        selectedTag = newTag
        selectedNavController.value = selected.navController
        true
    }

    // Reselecting a tab returns to its start screen and scrolls it to the top.
    setOnNavigationItemReselectedListener { item ->
        val navHost = fragmentManager.findFragmentByTag(graphIdToTag[item.itemId]) as? NavHostFragment
            ?: return@setOnNavigationItemReselectedListener
        val navController = navHost.navController
        // Passing inclusive false keeps the start destination itself on the stack.
        navController.popBackStack(navController.graph.startDestination, false)
        (navHost.childFragmentManager.primaryNavigationFragment as? NewBaseFragment)?.scrollToTop()
    }

    // A deep link of a tab graph selects that tab.
    navGraphIds.forEachIndexed { index, navGraphId ->
        val navHost = obtainNavHostFragment(fragmentManager, "bottomNavigation#$index", navGraphId, containerId)
        // Setting selectedItemId runs the selection listener above, so a handled deep link also
        // switches hosts.
        if (navHost.navController.handleDeepLink(intent) && selectedItemId != navHost.navController.graph.id) {
            selectedItemId = navHost.navController.graph.id
        }
    }

    // Back from another tab to the first one keeps the bar in step.
    fragmentManager.addOnBackStackChangedListener {
        // Once the first tab's entry is gone, for example after Back from a second tab, the bar is
        // set back to the first graph.
        if (selectedTag != firstTag && !fragmentManager.isOnBackStack(firstTag)) {
            selectedItemId = firstGraphId
        }
        // A controller with no current destination is sent to its graph, so the tab does not show
        // a blank host.
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) controller.navigate(controller.graph.id)
        }
    }

    // Runs once, after all the listeners are installed.
    afterSetup()
    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    // Adding the host with commitNow makes its navController ready before the caller reads
    // graph.id.
    val navHost = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, navHost, tag).commitNow()
    return navHost
}

/**
 * Scans the back stack entries by name; an empty back stack gives false.
 */
private fun FragmentManager.isOnBackStack(tag: String): Boolean =
    (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == tag }
