/*
 * Base activity that hosts a bottom navigation bar over several navigation graphs, shows or hides
 * it, and exposes the active NavController as LiveData that it keeps mirrored into the inherited
 * navController.
 */
package ru.velvobex.android.ui.base

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.velvobex.android.utils.extenstions.setupWithNavController

abstract class BottomAppActivity : AppActivity() {

    abstract val bottomNavigationView: BottomNavigationView?

    abstract val containerId: Int

    abstract val navGraphIds: List<Int>

    var currentNavController: LiveData<NavController>? = null

    fun showBottomNavigation() {
        bottomNavigationView?.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        bottomNavigationView?.visibility = View.GONE
    }

    /**
     * If bottomNavigationView is null, nothing is set up, this code never invokes the callback,
     * and currentNavController is reset to null.
     */
    fun setupBottomNavigationBar(callback: () -> Unit) {
        val controller = bottomNavigationView?.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = containerId,
            intent = intent,
            afterSetup = callback
        )

        // Observing with this activity as owner keeps the inherited navController pointing at
        // whichever graph's controller is current.
        controller?.observe(this, Observer { navController ->
            this.navController = navController
        })

        currentNavController = controller
    }

}
