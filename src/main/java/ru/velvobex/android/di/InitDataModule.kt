/*
 * Registers InitAppData as one shared singleton built by its definition object.
 */
package ru.velvobex.android.di

import org.koin.core.module.Module

internal val initDataDeclaration: Module.() -> Unit = {
    single { InitAppDataDefinition(this, it) }
}
