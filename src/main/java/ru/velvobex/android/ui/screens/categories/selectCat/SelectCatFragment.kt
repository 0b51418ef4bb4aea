/*
 * Shows the posts of one category chosen through navigation. Nav arguments give the category's id,
 * name and slug. The name fills the title, and the slug and id go to a SelectCatViewModel that
 * loads the first page. The same view model is exposed through initViewModel, and any attached
 * child fragment that implements PostsAdapterListener is kept as delegateFragment.
 */
package ru.velvobex.android.ui.screens.categories.selectCat

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.android.viewmodel.ext.android.viewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateFragment
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener

class SelectCatFragment : NestedFragment(R.layout.fragment_select_category), PostsDelegateFragment.PostsDelegateCallback {

    private val viewModel: SelectCatViewModel by viewModel()
    private val args: SelectCatFragmentArgs by navArgs()
    private var category: Int = 0

    private var name: String = ""
    private var slug: String = ""

    var delegateFragment: PostsAdapterListener? = null

    /**
     * The arguments are copied once here, before onViewCreated reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = args.id
        name = args.name
        slug = args.slug
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.select_cat_title).apply {
            text = name
        }

        requireView().findViewById<Toolbar>(R.id.select_cat_toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Action and category are set before getNextPage, so the first page is requested with both
        // already in place.
        viewModel.action = slug
        viewModel.initWithCategory(category)
        viewModel.getNextPage(true)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The safe cast sets this to null when the attached child does not implement
        // PostsAdapterListener.
        delegateFragment = childFragment as? PostsAdapterListener
    }

    override fun initViewModel(): PostsViewModel = viewModel
}
