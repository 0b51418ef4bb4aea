/*
 * Contract for anything that can hand out its Android View, typed to a View subclass.
 */
package ru.velvobex.logic.base

import android.view.View

interface ViewProvider<out T : View> {

	fun getView(): T
}
