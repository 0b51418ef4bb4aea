/*
 * Contract for a host that wires a supplied Toolbar into its navigation.
 */
package ru.velvobex.android.ui.base

import androidx.appcompat.widget.Toolbar

interface NavigationHost {
    fun registerToolbarWithNavigation(toolbar: Toolbar)
}
