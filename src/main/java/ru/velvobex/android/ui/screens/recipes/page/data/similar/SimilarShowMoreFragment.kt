/*
 * Drives a screen for one taxonomy entry, with a back button and a title supplied through the
 * shared RecipeViewModel. The taxonomy navigation argument is split into a taxonomy and a slug,
 * which are passed to the view model to load the title and set similar mode. When loading
 * finishes, the toolbar is made visible and a flag is set.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.similar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.inject

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.logic.domain.Screen

class SimilarShowMoreFragment : NewBaseFragment(R.layout.fragment_similar_show_more), PostsDelegateCallback  {

    private val logger by inject<Logger>()
    private val viewModel: RecipeViewModel by viewModel()
    private val args: SimilarShowMoreFragmentArgs by navArgs()

    /**
     * Set once loading completes, so later setActions calls return at once without reloading or
     * logging again.
     */
    private var isLoaded = false

    override fun initViewModel(): RecipeViewModel = viewModel

    override fun initScreen(): Screen = Screen.SIMILAR

    override fun setListeners() {
        val backButton: ImageView = requireView().findViewById(R.id.similar_show_more_back_button)
        backButton.setOnClickListener {
            baseActivity.onBackPressed()
        }
    }

    override fun setObservers() {
        viewModel.taxonomyTitle.observeEvent(viewLifecycleOwner) { title ->
            val titleLabel = requireView().findViewById<TextView>(R.id.similar_show_more_title)
            titleLabel.text = title
        }
    }

    override fun invokeAfterLoading() {
        isLoaded = true
        requireView().findViewById<ConstraintLayout>(R.id.similar_show_more_toolbar).visibility = View.VISIBLE
    }

    override fun setActions() {
        if (isLoaded) return
        val taxonomy = args.taxonomy
        // Empty segments are dropped, so "/cuisine/italian/" gives ["cuisine", "italian"]:
        // taxonomy then slug, with further segments ignored.
        val arr = taxonomy.split("/").filter { it.isNotEmpty() }
        // With fewer than two segments there is no slug, so nothing is loaded or logged.
        if (arr.size <= 1) return
        viewModel.loadTaxonomyTitle(taxonomy = arr[0], taxonomySlug = arr[1])
        viewModel.setSimilarMode(curTaxonomy = arr[0], curSlug = arr[1])
        // Type 0 logs a tag click with the slug, and any other type logs a show-more click.
        if (args.type == 0) {
            logger.logTagClick(arr[1])
        } else {
            logger.logSimilarShowMoreClick()
        }
    }

}
