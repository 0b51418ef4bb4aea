/*
 * Supplies the fragment's arguments Bundle, read when invoke is called.
 */
package ru.velvobex.android.ui.screens.page

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {

    /**
     * Null arguments fail fast with IllegalStateException instead of yielding an empty Bundle.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
