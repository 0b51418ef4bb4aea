/*
 * Both are lazy singletons, so their order here does not matter.
 */
package ru.velvobex.android.di

import org.koin.core.module.Module

internal val userRepositoriesDeclaration: Module.() -> Unit = {
    single(definition = UserClientDefinition)
    single(definition = UserRepositoryDefinition)
}
