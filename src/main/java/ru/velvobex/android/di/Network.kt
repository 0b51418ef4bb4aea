/*
 * Builds the Koin modules that supply one shared OkHttp client, one Gson instance and one Retrofit
 * proxy for each API interface. Each API singleton gets the client and Gson from Koin through
 * get(), so Koin must also be able to supply a DeviceInfo before any API is resolved. The two
 * modules hold the same bindings and differ only in the base URL given to some APIs;
 * resultNetworkModule picks one of them by the flag prod. When UrlUtils.apiUrl returns a value,
 * that value replaces every base URL and cleartext connections are also allowed.
 */
package ru.velvobex.android.di

import com.alfatravel.data.remote.interceptors.CurlLoggingInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.api.ApiLh
import ru.velvobex.logic.network.api.CommentsApi
import ru.velvobex.logic.network.api.FoldersApi
import ru.velvobex.logic.network.api.LikesApi
import ru.velvobex.logic.network.api.NotificationsApi
import ru.velvobex.logic.network.api.PushApi
import ru.velvobex.logic.network.api.PusherApi
import ru.velvobex.logic.network.api.RecipeApi
import ru.velvobex.logic.network.api.SearchApi
import ru.velvobex.logic.network.api.UserApi
import ru.velvobex.logic.network.deserializers.PostDeserializer
import ru.velvobex.logic.utils.DeviceInfo
import ru.velvobex.logic.utils.UrlUtils
import java.util.concurrent.TimeUnit

private const val LH_URL = "https://portal.example"
private const val LH_URL_STAGE = "https://stage.portal.example"
private const val LH_URL_LIFEBETA = "https://beta-portal.example/"
private const val LH_URL_DEV = "https://dev.portal.example"
private const val LH_SEARCH = "https://fullsearch.portal.example"
private const val LH_SEARCH_STAGE = "https://fullsearch-stage.portal.example"
private const val LH_SEARCH_LIFEBETA = "https://fullsearch.beta-portal.example"
private const val LH_AUTH = "https://auth.portal.example"
private const val LH_AUTH_STAGE = "https://auth-stage.portal.example"
private const val LH_AUTH_LIFEBETA = "https://auth.beta-portal.example"
private const val LH_PUSH = "https://push.portal.example"
private const val LH_LIKES = "https://likes.portal.example"
private const val LH_PUSHER = "https://pusher.portal.example"
private const val LH_PUSHER_STAGE = "https://pusher-stage.portal.example"
private const val LH_PUSHER_LIFEBETA = "https://pusher-stage.portal.example"
private const val LH_TALKER = "https://talker.portal.example"
private const val LH_TALKER_STAGE = "https://talker-stage.portal.example"
private const val LH_TALKER_LIFEBETA = "https://talker.beta-portal.example"
private const val LH_RECIPES = "https://portal.example"


/**
 * Being a const set to true, this makes resultNetworkModule resolve to networkModules, so
 * networkModulesDev is never the module that is chosen.
 */
const val prod = true

/**
 * Date fields are parsed and written only in the "yyyy-MM-dd HH:mm:ss" pattern. Every Post,
 * including one nested inside a larger response body, is built by PostDeserializer instead of by
 * reflection.
 */
private fun createGson(): Gson = GsonBuilder()
    .setDateFormat("yyyy-MM-dd HH:mm:ss")
    .registerTypeAdapter(Post::class.java, PostDeserializer())
    .create()

private fun createOkHttpClient(
    deviceInfo: DeviceInfo
): OkHttpClient {

    // The spec starts from MODERN_TLS but is narrowed to TLS 1.2 and the listed suites. A server
    // that offers nothing from this list fails the handshake.
    val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_2)
        .cipherSuites(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384
        )
        .build()

    // With level NONE this interceptor passes requests through without logging them; raising the
    // level makes it log every call made through the client.
    val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }


    // The order of interceptors matters: the header interceptor runs first, so any logging placed
    // after it sees the added headers. The client allows HTTP/1.1 only, and a slow call may wait
    // up to two minutes to connect and three minutes to read.
    return OkHttpClient.Builder()
        .addInterceptor {
            // addHeader appends values rather than replacing them, so a header that is also set by
            // a Retrofit annotation is sent twice. The x-app-info value is a JSON object built
            // from DeviceInfo through string templates.
            val request = it
                .request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("x-app", "portal-android")
                .addHeader(
                    "x-app-info",
                    "{\"app_version\": \"${deviceInfo.versionApp}\", \"phone\": \"${deviceInfo.userAgent}\"}"
                )
                .build()
            // proceed must receive the rebuilt request; passing it.request() here would send the
            // call without the added headers.
            it.proceed(request)
        }
        .addInterceptor(logging)
        .addNetworkInterceptor(CurlLoggingInterceptor())
        .connectTimeout(2, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .readTimeout(3, TimeUnit.MINUTES)
        // velvobex.api.url (UrlUtils.apiUrl) may name a plain-http local server
        .connectionSpecs(if (UrlUtils.apiUrl() == null) listOf(spec) else listOf(spec, ConnectionSpec.CLEARTEXT))
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()
}

/**
 * reified T lets T::class.java name the interface at each call site. An override from
 * UrlUtils.apiUrl wins over baseUrl, and Retrofit rejects a base URL whose path does not end in
 * "/".
 */
private inline fun <reified T> createWebService(
    okHttpClient: OkHttpClient,
    gson: Gson,
    baseUrl: String
): T {
    return Retrofit.Builder()
        .baseUrl(UrlUtils.apiUrl() ?: baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(T::class.java)
}


/**
 * Each single builds its object on first request and then reuses it within the Koin container. All
 * APIs here share the one client and Gson defined above.
 */
val networkModulesDev = module {


    single {
        createOkHttpClient(get())
    }

    single {
        createGson()
    }


    single {
        createWebService<ApiLh>(get(), get(), LH_URL_DEV)
    }

    single {
        createWebService<UserApi>(get(), get(), LH_AUTH_STAGE)
    }
    single {
        createWebService<PushApi>(get(), get(), LH_PUSH)
    }

    single {
        createWebService<LikesApi>(get(), get(), LH_LIKES)
    }

    single {
        createWebService<FoldersApi>(get(), get(), LH_AUTH_STAGE)
    }

    single {
        createWebService<SearchApi>(get(), get(), LH_SEARCH_STAGE)
    }
    single {
        createWebService<PusherApi>(get(), get(), LH_PUSHER_STAGE)
    }
    single {
        createWebService<RecipeApi>(get(), get(), LH_RECIPES)
    }
    single {
        createWebService<CommentsApi>(get(), get(), LH_TALKER_STAGE)
    }


    single {
        createWebService<NotificationsApi>(get(), get(), LH_PUSHER_STAGE)
    }
}

/**
 * Same bindings as networkModulesDev, but ApiLh, UserApi, FoldersApi, SearchApi, PusherApi,
 * CommentsApi and NotificationsApi point at the production hosts.
 */
val networkModules = module {

    single {
        createOkHttpClient(get())
    }

    single {
        createGson()
    }


    single {
        createWebService<ApiLh>(get(), get(), LH_URL)
    }

    single {
        createWebService<UserApi>(get(), get(), LH_AUTH)
    }
    single {
        createWebService<PushApi>(get(), get(), LH_PUSH)
    }

    single {
        createWebService<LikesApi>(get(), get(), LH_LIKES)
    }

    single {
        createWebService<FoldersApi>(get(), get(), LH_AUTH)
    }

    single {
        createWebService<SearchApi>(get(), get(), LH_SEARCH)
    }
    single {
        createWebService<PusherApi>(get(), get(), LH_PUSHER)
    }
    single {
        createWebService<RecipeApi>(get(), get(), LH_RECIPES)
    }
    single {
        createWebService<CommentsApi>(get(), get(), LH_TALKER)
    }
    single {
        createWebService<NotificationsApi>(get(), get(), LH_PUSHER)
    }
}

/**
 * This is the value the app registers with Koin, so changing prod switches every API's base URL at
 * once.
 */
val resultNetworkModule = if (prod) networkModules else networkModulesDev
