package ru.velvobex.android.di

import org.koin.dsl.module

internal val userRepositories = module {
    // Order here is free: Koin resolves dependencies only when an instance is requested.
    single(definition = UserClientDefinition)
    single(definition = UserRepositoryDefinition)
}
