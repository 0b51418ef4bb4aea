/*
 * Gives every navigator subclass its own BundleGenerator through a protected field.
 */
package ru.velvobex.android.ui.base

import ru.velvobex.android.ui.screens.posts.BundleGenerator

abstract class BaseNavigator {

    protected val bundle = BundleGenerator()
}
