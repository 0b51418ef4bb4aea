/*
 * Binds the folders onboarding card, with a show/hide toggle that animates a MotionLayout and an
 * add-folder button. Clicking the toggle first notifies the listener, then animates toward start
 * if the layout is not at its start state and toward end otherwise. Transitions are delayed with
 * post until the layout has been laid out. The add button asks the listener about connectivity,
 * then opens folder creation or shows a message.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.favorite.folders.onboarding.FoldersOnboardingListener
import ru.velvobex.android.ui.screens.posts.adapter.data.FoldersOnboardingListItem
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener

class FoldersOnboardingViewHolder(
    binding: ViewBinding,
    private val onboardingListener: FoldersOnboardingListener?,
) : BaseViewHolder<ViewBinding, FoldersOnboardingListItem>(binding) {
    /**
     * Set to absoluteAdapterPosition on each bind; stays -1 until the first bind.
     */
    var lastPosition = -1
    /**
     * Looked up once per holder and given a 250 ms transition duration.
     */
    private val motionLayout = itemView.findViewById<MotionLayout>(R.id.foldersOnboarding).apply {
        setTransitionDuration(250)
    }

    // Runs the block now if the layout is already laid out, otherwise after layout.
    private fun safeRunBlock(block: () -> Unit) {
        if (ViewCompat.isLaidOut(motionLayout)) {
            block()
        } else {
            motionLayout.post {
                block()
            }
        }
    }

    private fun setMotionLayoutState(currentState: Boolean = true) {
        val progress = if (currentState) 1f else 0f
        safeRunBlock { startTransition(currentState) }
        // A second transition is queued only when progress differs from the target and the current
        // constraint set is not the one compared against.
        if (motionLayout.progress != progress) {
            val constraintId =
                if (currentState) motionLayout.startState else motionLayout.endState
            if (motionLayout.currentState != constraintId) {
                safeRunBlock { startTransition(currentState) }
            }
        }
    }

    private fun startTransition(currentState: Boolean) {
        if (currentState) {
            motionLayout.transitionToStart()
        } else {
            motionLayout.transitionToEnd()
        }
    }

    override fun onBind(item: FoldersOnboardingListItem) {
        lastPosition = absoluteAdapterPosition
        motionLayout.run {
            findViewById<ImageView>(R.id.showHideImage).setOnSingleClickListener {
                // The listener must be non-null by click time; the !! throws NullPointerException
                // otherwise.
                onboardingListener!!.toggleOnboardingState(this)
                // Example: at the start state the argument is false, so transitionToEnd runs; in
                // any other state transitionToStart runs.
                setMotionLayoutState(motionLayout.currentState != motionLayout.startState)
            }
            findViewById<Button>(R.id.btnAddFolder).setOnSingleClickListener {
                if (onboardingListener!!.isInternetConnected()) {
                    onboardingListener.toCreateNewFolder()
                } else {
                    onboardingListener.showInternetRequiredMessage()
                }
            }
        }
    }
}
