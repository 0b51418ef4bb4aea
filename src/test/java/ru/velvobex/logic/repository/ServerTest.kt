package ru.velvobex.logic.repository

import android.app.Application
import android.content.Context
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.velvobex.android.di.networkModules
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DatabaseInitializer
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.utils.DeviceInfo
import ru.velvobex.stub.server.StubServer

/**
 * The stub server, and the services built as Network.kt builds them, pointed at it by the setting
 * velvobex.api.url. server.shutdown() leaves the same services facing a port nobody listens on.
 * Koin 3.1 keeps a module's singles in the module itself: koin.close() drops them after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ServerTest {
    protected val server = StubServer().start()
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected val dao = LocalStorageDao(
        context.getSharedPreferences("ru.velvobex.android.LOCAL_PREFS", Context.MODE_PRIVATE),
        context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
    )
    protected val db: DatabaseImplRealm
    protected val dispatchers = ApplicationDispatchers()

    @PublishedApi
    internal val koin: Koin

    init {
        DatabaseInitializer(dao, context)
        db = DatabaseImplRealm()
        System.setProperty("velvobex.api.url", server.baseUrl)
        koin = koinApplication { modules(networkModules, module { single { DeviceInfo(context) } }) }.koin
    }

    protected inline fun <reified T : Any> api(): T = koin.get()

    /** Signs in as the seed's user, the way UserRepositoryImpl.authUser keeps one. */
    protected fun signIn(id: Int, token: String) {
        dao.saveUser(User("vk", "7$id", "", wpId = id.toString(), token = token))
        dao.setToken(token)
    }

    @After
    fun stopServer() {
        koin.close()
        server.shutdown()
        System.clearProperty("velvobex.api.url")
    }
}
