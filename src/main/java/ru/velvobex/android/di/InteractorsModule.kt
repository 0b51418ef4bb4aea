/*
 * Registers the interactors for the favorites, folders, posts, notifications and recipe screens as
 * Koin singletons, so each one is built once per container and then shared.
 */
package ru.velvobex.android.di

import org.koin.core.module.Module
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersInteractor
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.notifications.logic.NotificationInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.recipes.RecipeInteractor

/**
 * Applied with a Module receiver: four entries use the standalone definition objects, while the
 * recipe interactor is built inline from one dependency resolved by type.
 */
internal val interactorsModuleDeclaration: Module.() -> Unit = {

    single<FavoriteInteractor>(definition = FavoriteInteractorDefinition)
    single<FoldersInteractor>(definition = FoldersInteractorDefinition)
    single<PostsInteractor>(definition = PostsInteractorDefinition)
    single<NotificationInteractor>(definition = NotificationInteractorDefinition)
    single { RecipeInteractor(get()) }

}
