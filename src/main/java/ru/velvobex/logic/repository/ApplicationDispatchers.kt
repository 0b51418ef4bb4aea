/*
 * Supplies the standard kotlinx Default, Main and IO dispatchers through DispatchersProvider;
 * because each is a constructor parameter with a default, any one can be swapped, for example for
 * a test dispatcher.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class ApplicationDispatchers(
    override val default: CoroutineDispatcher = Dispatchers.Default,
    override val main: CoroutineDispatcher = Dispatchers.Main,
    override val io: CoroutineDispatcher = Dispatchers.IO
) : DispatchersProvider
