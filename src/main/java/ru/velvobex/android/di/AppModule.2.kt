package ru.velvobex.android.di

import io.realm.RealmConfiguration
import org.koin.dsl.module
import ru.velvobex.android.ui.base.baseAuthFragment
import ru.velvobex.android.ui.screens.categories.categoryFragment
import ru.velvobex.android.ui.screens.categories.select_category.selectCatFragment
import ru.velvobex.android.ui.screens.favorite.favoriteFragment
import ru.velvobex.android.ui.screens.favorite.folders.management.moduleFoldersManagement
import ru.velvobex.android.ui.screens.main.homeFragment
import ru.velvobex.android.ui.screens.main.monthPosts.monthPostsFragment
import ru.velvobex.android.ui.screens.main.newPosts.newPostsFragment
import ru.velvobex.android.ui.screens.main.weekPosts.weekPostsFragment
import ru.velvobex.android.ui.screens.notifications.notificationsFragment
import ru.velvobex.android.ui.screens.page.pageFragment
import ru.velvobex.android.ui.screens.posts.posts_delegate.postsDelegateFragment
import ru.velvobex.android.ui.screens.profile.rules.usageRulesFragment
import ru.velvobex.android.ui.screens.profile.settings.fragmentSettings
import ru.velvobex.android.ui.screens.recipes.page.data.similar.fragmentSimilarShowMore
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.repository.categories.CatsRepository
import ru.velvobex.logic.repository.categories.CatsRepositoryImpl
import ru.velvobex.logic.repository.categories.LocalCats
import ru.velvobex.logic.repository.categories.LocalCatsImpl
import ru.velvobex.logic.repository.categories.RemoteCats
import ru.velvobex.logic.repository.categories.RemoteCatsImpl
import ru.velvobex.logic.repository.comments.CommentsClient
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl

// ---------------------------------------------------------------------------
// Platform / shared data
// ---------------------------------------------------------------------------

val dInfo = module { dInfoDeclaration() }

val initData = module { initDataDeclaration() }

val debug = module { debugDeclaration() }

val dataStorage = module { dataStorageDeclaration() }

val dispatchers = module { dispatchersDeclaration() }

// ---------------------------------------------------------------------------
// Data layer
// ---------------------------------------------------------------------------

/**
 * Declares [DataBase] as a singleton built with the given [RealmConfiguration].
 */
fun dbModules(config: RealmConfiguration? = null) = module {
    // The factory is built from config, then invoked with this definition's Scope and its
    // ParametersHolder. AppModules calls dbModules() with no argument, so config is null there.
    single<DataBase> { dataBaseFactory(config).invoke(this, it) }
}

val dataModule = module { dataModuleDeclaration() }

// ---------------------------------------------------------------------------
// Core repositories
// ---------------------------------------------------------------------------

val postsRepositories = module { postsRepositoriesDeclaration() }
val CatsRepositories = module {
    single<LocalCats> { LocalCatsImpl(get()) }
    single<RemoteCats> { RemoteCatsImpl(get()) }
    // Each get() is resolved by the constructor parameter's type from any loaded module. A single
    // is created lazily on first request, so the order of these declarations within the module
    // does not matter.
    single<CatsRepository> { CatsRepositoryImpl(get(), get()) }
}
val notificationsRepositories = module { notificationsRepositoriesDeclaration()  }

val userRepositories = module { userRepositoriesDeclaration() }
val commentsRepositories = module {
    single<CommentsClient> { CommentsClientImpl(get()) }

    // Three dependencies are resolved by type. CommentsClient is declared just above, but the
    // others may come from any module in AppModules.
    single<CommentsRepository> { CommentsRepositoryImpl(get(), get(), get()) }
}
val favoritesRepositories = module { favoritesRepositoriesDeclaration() }
val foldersRepositories = module { foldersRepositoriesDeclaration() }

// ---------------------------------------------------------------------------
// Interactors
// ---------------------------------------------------------------------------

val interactorsModule = module { interactorsModuleDeclaration() }

// ---------------------------------------------------------------------------
// ViewModels
// ---------------------------------------------------------------------------

val postsViewModels = module { postsViewModelsDeclaration() }
val otherViewModels = module { otherViewModelsDeclaration() }
/**
 * A new ViewModel module is only loaded if it is added to this list.
 */
val viewModels = listOf(postsViewModels, otherViewModels)

// ---------------------------------------------------------------------------
// Scoped fragments and aggregate lists
// ---------------------------------------------------------------------------

val scopedFragments = listOf(
    baseAuthFragment,
    postsDelegateFragment,
    pageFragment,
    homeFragment,
    newPostsFragment,
    weekPostsFragment,
    monthPostsFragment,
    categoryFragment,
    selectCatFragment,
    favoriteFragment,
    notificationsFragment,
    usageRulesFragment,
    fragmentSettings,
    fragmentSimilarShowMore
)

/**
 * A repository module left out of this list is never loaded, and get() calls for its types fail
 * when resolved.
 */
val repositories = listOf(
    postsRepositories, CatsRepositories,
    notificationsRepositories, userRepositories,
    commentsRepositories, favoritesRepositories, foldersRepositories
)

/**
 * List order does not affect which module supplies a dependency, because all modules are loaded
 * before anything is resolved. Order only matters when two modules declare the same type.
 */
val AppModules = listOf(
    dInfo,
    debug,
    dataModule,
    dataStorage,
    resultNetworkModule,
    dbModules(),
    initData,
    analyticsModule,
    moduleFoldersManagement,
    interactorsModule
) + scopedFragments + repositories + viewModels
