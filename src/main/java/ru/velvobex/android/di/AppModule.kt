package ru.velvobex.android.di

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.velvobex.android.components.lifecycle_logger.LifecycleLogger
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteErrorHandler
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.network.api.UserApi
import ru.velvobex.logic.repository.ApplicationDispatchers
import ru.velvobex.logic.repository.DispatchersProvider
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.favorites.FavoritesClient
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.favorites.FavoritesRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePosts
import ru.velvobex.logic.utils.DeviceInfo
import androidx.lifecycle.LifecycleOwner
import io.realm.RealmConfiguration

val dInfo = module {
    single {
        DeviceInfo(context = androidContext())
    }
}

val dataModule = module {
    single {
        BundleGenerator()
    }

}

val dataStorage = module {


    // The arguments are positional, so their order must stay. Renaming either preferences file
    // drops the data already stored under the old name.
    single {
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

fun dbModules(config: RealmConfiguration) = module {
    single<DataBase> {
        DatabaseImplRealm(config)
    }
}

/**
 * Because this is a single, only the first caller's lifecycle owner is used, and later requests
 * get that same logger whatever parameters they pass.
 */
val debug = module {
    // The lifecycle owner is passed as the first definition parameter
    single { params -> LifecycleLogger(params.get<LifecycleOwner>(0)) }
}

val dispatchers = module {
    // The bind makes this one instance resolvable both as ApplicationDispatchers and as
    // DispatchersProvider.
    single {
        ApplicationDispatchers()
    } bind DispatchersProvider::class
}


val favoritesRepositories = module {
    single<FavoritesClient> {
        FavoritesClientImpl(get<UserApi>())
    }

    // Every dependency is looked up on first injection, so a definition missing from the other
    // modules only fails at that point.
    single<FavoritesRepository> {
        FavoritesRepositoryImpl(
            client = get<FavoritesClient>(),
            database = get<DataBase>(),
            posts = get<RemotePosts>(),
            comments = get<CommentsRepository>(),
            localStorageDao = get<LocalStorageDao>()
        )
    }

    // A factory builds a new handler for each injection, so no state is shared between screens.
    factory {
        FavoriteErrorHandler()
    }
}
