package ru.velvobex.android.ui.base

/**
 * Turns a screen's errors into view model state. The view model hands itself in with
 * setViewModel before the first error is handled.
 */
abstract class ErrorHandler<VM, E> {

    private var handledViewModel: VM? = null

    protected val viewModel: VM
        get() = handledViewModel ?: throw IllegalStateException("setViewModel was not called")

    fun setViewModel(viewModel: VM) {
        handledViewModel = viewModel
    }

    abstract fun handle(error: E)
}
