/*
 * Shows one onboarding page: a subclass supplies the layout and an OnboardingItem, and the base
 * fills the title and description and loops the item's video.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.fragments

import android.net.Uri
import android.widget.TextView
import android.widget.VideoView
import androidx.annotation.LayoutRes
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.recipes.onboarding.data.OnboardingItem

abstract class BaseRecipeOnboardingFragment(@LayoutRes layoutId: Int) : NewBaseFragment(layoutId) {

    /**
     * Read in setViews and startVideo, so subclasses must set it at construction.
     */
    abstract val item: OnboardingItem

    override fun setViews() {
        requireView().findViewById<TextView>(R.id.title).text = item.title
        requireView().findViewById<TextView>(R.id.description).text = item.description
        startVideo()
    }

    private fun startVideo() {
        // item.video forms the last path part of a resource URI in this app's package.
        val uri = "android.resource://ru.velvobex.android/${item.video}"
        requireView().findViewById<VideoView>(R.id.video).run {
            setMediaController(null)
            setVideoURI(Uri.parse(uri))
            setOnPreparedListener { it.isLooping = true }
            start()
        }
    }

    override fun onStart() {
        // Restarts playback each time the fragment is started again.
        super.onStart()
        startVideo()
    }
}
