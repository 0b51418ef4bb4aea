/*
 * Shows the posts of one category chosen on another screen, taking its name, id and slug from
 * navigation arguments. The fragment gives the base class its view model and the CATEGORY screen.
 * It puts the name in the title, pops the back stack on the back button, and starts the category
 * search only when no list is held yet.
 */
package ru.velvobex.android.ui.screens.categories.select_category

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BasePostsNestedParentFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.logic.domain.Screen

class SelectCatFragment : BasePostsNestedParentFragment(R.layout.fragment_select_category),
    PostsDelegateCallback {
    private val viewModel: SelectCatViewModel by viewModel()

    private val args: SelectCatFragmentArgs by navArgs()

    override fun initViewModel(): SelectCatViewModel = viewModel

    override fun initScreen(): Screen = Screen.CATEGORY

    override fun setViews() {
        view!!.findViewById<TextView>(R.id.select_cat_title).text =
            args.name
    }

    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.selected_cat_back_button).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun setActions() {
        // Only start the search when no list has been loaded yet
        if (viewModel.postsList.value?.second?.isEmpty() == null)
            // The check is true only when postsList has no value or its second part is null; an
            // already loaded but empty list gives false and is not reloaded.
            viewModel.initCategorySearch(args.id, args.slug)
    }
}
