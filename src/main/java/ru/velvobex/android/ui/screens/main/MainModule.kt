package ru.velvobex.android.ui.screens.main

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declares a Koin module with an empty scope for MainFragment.
 */
val homeFragment: Module = module {
    scope<MainFragment> {
    }
}
