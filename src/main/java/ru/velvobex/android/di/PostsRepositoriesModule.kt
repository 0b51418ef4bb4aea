/*
 * Binds the posts, remote posts and smart feed repository interfaces as Koin singletons, so every
 * request shares one implementation instance. Each instance is created on first use, with its
 * constructor arguments resolved from the graph.
 */
package ru.velvobex.android.di

import org.koin.core.module.Module
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePosts
import ru.velvobex.logic.repository.posts.RemotePostsImpl
import ru.velvobex.logic.repository.smartFeed.SmartFeedRepository
import ru.velvobex.logic.repository.smartFeed.SmartFeedRepositoryImpl

internal val postsRepositoriesDeclaration: Module.() -> Unit = {
    single<RemotePosts> { RemotePostsImpl(get(), get()) }
    single<PostsRepository> { PostsRepositoryImpl(get(), get(), get(), get(), get()) }
    single<SmartFeedRepository> { SmartFeedRepositoryImpl(get(), get()) }
}
