/*
 * Holds the pager position in a ViewModel so that it outlives configuration changes.
 */
package ru.velvobex.android.ui.screens.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

	var pagerPosition = 0

}
