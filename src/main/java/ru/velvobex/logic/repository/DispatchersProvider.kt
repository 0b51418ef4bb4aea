/*
 * Declares the default, io and main coroutine dispatchers as read-only properties for
 * implementations to supply.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
