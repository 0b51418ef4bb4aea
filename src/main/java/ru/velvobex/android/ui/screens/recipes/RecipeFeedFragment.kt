/*
 * Hosts the recipe feed, giving BaseAuthFragment its screen id and the activity-shared
 * RecipeViewModel, and sending scroll-to-top to the posts delegate. Back presses are caught by a
 * lifecycle-bound callback.
 */
package ru.velvobex.android.ui.screens.recipes

import androidx.activity.OnBackPressedCallback

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseAuthFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.logic.domain.Screen

class RecipeFeedFragment : BaseAuthFragment(R.layout.fragment_recipe_feed),
    PostsDelegateCallback {

    /**
     * The instance is scoped to the activity, so other fragments see the same mode and filter
     * state.
     */
    private val viewModel: RecipeViewModel by sharedViewModel()

    override val screen: Screen = Screen.RECIPES

    override fun invokeAfterLoading() {
        // Explicitly runs the PostsDelegateCallback implementation.
        super<PostsDelegateCallback>.invokeAfterLoading()
    }

    override fun initScreen(): Screen {
        return screen
    }

    override fun initViewModel(): RecipeViewModel {
        return viewModel
    }

    override fun scrollToTop() {
        // Does nothing while the delegate is null.
        delegate?.scroll()
    }

    override fun onBackPressed() {
        // Back leaves the filter mode first; otherwise it returns to the first tab
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.mode == "FILTER") {
                    // Leaving filter mode also clears the remembered filter URL and resets the
                    // filter count to zero.
                    viewModel.setFeedMode()
                    viewModel.lastFiltersUrl = ""
                    viewModel.filtersCount.postValue(0)
                } else {
                    baseActivity.openFirstTab()
                }
            }
        }
        // With this fragment as owner, the callback only acts while the fragment is started and is
        // removed when it is destroyed.
        baseActivity.onBackPressedDispatcher.addCallback(this, callback)
    }
}
