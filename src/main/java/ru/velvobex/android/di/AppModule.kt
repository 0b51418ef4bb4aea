/*
 * Builds the Koin modules for the app's dependency graph and gathers them into one list,
 * appModules, to load at startup. Extension functions on Module declare groups of definitions, and
 * top-level vals wrap each group in its own module. Most dependencies are singletons, resolved by
 * type through get() from any module loaded with them. So each definition relies on the rest of
 * the list providing its constructor types, and a missing type fails only when that definition is
 * first resolved.
 */
package ru.velvobex.android.di

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.velvobex.android.components.lifecycle_logger.LifecycleLogger
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.repository.ApplicationDispatchers
import ru.velvobex.logic.repository.DispatchersProvider
import ru.velvobex.logic.utils.DeviceInfo
import androidx.lifecycle.LifecycleOwner
import io.realm.RealmConfiguration
import org.koin.core.definition.Definition
import org.koin.core.module.Module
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
import ru.velvobex.android.ui.screens.recipes.RecipeErrorHandler
import ru.velvobex.android.ui.screens.recipes.fragmentRecipe
import ru.velvobex.android.ui.screens.recipes.page.data.similar.fragmentSimilarShowMore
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
import ru.velvobex.logic.repository.recipes.RecipesClientFeedImpl
import ru.velvobex.logic.repository.recipes.RecipesFeedClient
import ru.velvobex.logic.repository.recipes.RecipesRepository
import ru.velvobex.logic.repository.recipes.RecipesRepositoryImpl

/**
 * androidContext() works only if an Android context was given to Koin at startup; otherwise
 * resolving DeviceInfo fails.
 */
fun Module.dInfoDeclaration() {
    single {
        DeviceInfo(context = androidContext())
    }
}

/**
 * A single, so every consumer that resolves BundleGenerator shares one instance.
 */
fun Module.dataModuleDeclaration() {
    single {
        BundleGenerator()
    }

}

/**
 * Declares one LocalStorageDao backed by two private SharedPreferences files.
 */
fun Module.dataStorageDeclaration() {


    single {
        // The two preference files are passed by position, so their order must match the
        // constructor's parameters. Because this is a single, both files are opened once, when the
        // DAO is first resolved.
        LocalStorageDao(
            androidApplication().getSharedPreferences(
                "ru.velvobex.android.LOCAL_PREFS",
                Context.MODE_PRIVATE
            ),
            androidApplication().getSharedPreferences(
                "user_pref",
                Context.MODE_PRIVATE
            )
        )
    }


}

/**
 * Returns a definition lambda that captures config; each call of the lambda builds a new
 * DatabaseImplRealm. A null config is passed through unchanged.
 */
fun dataBaseFactory(config: RealmConfiguration?): Definition<DataBase> = {
        DatabaseImplRealm(config)
}

/**
 * This is a single, so only the parameters given at the first resolution are used. Later requests
 * get that first LifecycleLogger even if they pass a different owner.
 */
fun Module.debugDeclaration() {
    // The lifecycle owner is passed as the first definition parameter
    single { params -> LifecycleLogger(params.get<LifecycleOwner>(0)) }
}

fun Module.dispatchersDeclaration() {
    // The bind makes this one instance answer both get<ApplicationDispatchers>() and
    // get<DispatchersProvider>(), so both types share the same dispatchers.
    single {
        ApplicationDispatchers()
    } bind DispatchersProvider::class
}

// ---------------------------------------------------------------------------
// Platform / shared data
// ---------------------------------------------------------------------------

val dInfo = module { dInfoDeclaration() }

/**
 * Each of these vals wraps one declaration function in its own module, so appModules can list them
 * separately.
 */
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
    // ParametersHolder. appModules calls dbModules() with no argument, so config is null there.
    single<DataBase> { dataBaseFactory(config).invoke(this, it) }
}

/**
 * Holds the BundleGenerator single declared by dataModuleDeclaration.
 */
val dataModule = module { dataModuleDeclaration() }

// ---------------------------------------------------------------------------
// Core repositories
// ---------------------------------------------------------------------------

val postsRepositories = module { postsRepositoriesDeclaration() }
/**
 * Each get() is matched to the declared type of its constructor parameter, searched across every
 * module in appModules. Changing a constructor's parameter types therefore needs matching
 * definitions somewhere in that list.
 */
val CatsRepositories = module {
    single<LocalCats> { LocalCatsImpl(get()) }
    single<RemoteCats> { RemoteCatsImpl(get()) }
    single<CatsRepository> { CatsRepositoryImpl(get(), get()) }
}
val notificationsRepositories = module { notificationsRepositoriesDeclaration()  }

val userRepositories = module { userRepositoriesDeclaration() }
val commentsRepositories = module {
    // Registered under the CommentsClient interface, so consumers must ask for that type rather
    // than CommentsClientImpl.
    single<CommentsClient> { CommentsClientImpl(get()) }

    // Three dependencies are resolved by type. CommentsClient is declared just above, but the
    // others may come from any module in appModules.
    single<CommentsRepository> { CommentsRepositoryImpl(get(), get(), get()) }
}
val favoritesRepositories = module { favoritesRepositoriesDeclaration() }
val foldersRepositories = module { foldersRepositoriesDeclaration() }
val recipesRepositories = module {
    // RecipesRepositoryImpl needs four dependencies resolved by type, so all four types must be
    // declared in some loaded module.
    single<RecipesFeedClient> { RecipesClientFeedImpl(get(), get()) }
    single<RecipesRepository> { RecipesRepositoryImpl(get(), get(), get(), get()) }
    // A factory, unlike the singles around it, so each injection gets a new RecipeErrorHandler.
    factory { RecipeErrorHandler() }
}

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
 * Groups both ViewModel modules so they can be appended to appModules as one list.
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
    fragmentSimilarShowMore,
    fragmentRecipe
)

/**
 * Collects the repository modules; Kotlin list + concatenates it into appModules after
 * scopedFragments.
 */
val repositories = listOf(
    postsRepositories, CatsRepositories,
    notificationsRepositories, userRepositories,
    commentsRepositories, favoritesRepositories, foldersRepositories,
    recipesRepositories
)

/**
 * The result is a flat List<Module> for Koin to load at startup. dbModules() is called with no
 * argument when this property initializes, so the database definition uses a null
 * RealmConfiguration.
 */
val appModules = listOf(
    dInfo,
    debug,
    dataModule,
    dataStorage,
    resultNetworkModule,
    dbModules(),
    dispatchers,
    initData,
    analyticsModule,
    moduleFoldersManagement,
    interactorsModule
) + scopedFragments + repositories + viewModels
