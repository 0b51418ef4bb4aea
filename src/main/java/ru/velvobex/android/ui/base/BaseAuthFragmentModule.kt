/*
 * Declares a Koin module holding an empty scope for BaseAuthFragment.
 */
package ru.velvobex.android.ui.base

import org.koin.dsl.module

val baseAuthFragment = module {

    scope<BaseAuthFragment> {

    }
}
