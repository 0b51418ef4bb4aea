package ru.velvobex.android.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A view model that is its own coroutine scope: a bare launch{} runs on the main thread and is
 * cancelled when the view model is cleared.
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /** Runs the block on the IO dispatcher. */
    fun doWork(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)

    /** Runs the block on the main thread, e.g. to set a LiveData value from doWork. */
    fun doWorkInMainThread(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block = block)
}
