/*
 * Registers an empty Koin scope for UsageRulesFragment, declaring no dependencies.
 */
package ru.velvobex.android.ui.screens.profile.rules

import org.koin.core.module.Module
import org.koin.dsl.module

val usageRulesFragment: Module = module {
    scope<UsageRulesFragment> {

    }
}
