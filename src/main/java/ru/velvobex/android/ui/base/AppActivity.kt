/*
 * Base activity that wires a toolbar's navigation to navController. The controller is read when
 * the toolbar is registered, so set it first; if it is still null, only the back-stack click
 * listener is attached.
 */
package ru.velvobex.android.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController

abstract class AppActivity: AppCompatActivity(), NavigationHost {

    var navController: NavController? = null

    override fun registerToolbarWithNavigation(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener{
            navController?.popBackStack()
        }
        navController?.let { toolbar.setupWithNavController(it) }
    }
}
