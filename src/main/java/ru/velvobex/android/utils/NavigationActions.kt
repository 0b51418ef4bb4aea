/*
 * Navigation helpers that find the NavController owning a view and navigate to a destination with
 * a bundle of arguments.
 */
package ru.velvobex.android.utils

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation

import ru.velvobex.android.R

class NavigationActions {
    companion object {
        fun openSelectCat(parent: View, id: Int, name: String, slug: String) {
            // The keys "id", "name" and "slug" are the argument names the destination receives.
            // Renaming a key here changes what the destination reads.
            Navigation.findNavController(parent).navigate(
                R.id.action_category_graph,
                bundleOf(
                    "id" to id, "name" to name, "slug" to slug
                )
            )
        }
        fun openPage(parent: View, postId: Int, action: String) {
            // Navigates to the page graph again from within itself, passing the post id and the
            // action.
            Navigation.findNavController(parent).navigate(
                R.id.action_page_graph_self,
                bundleOf(
                    "post_id" to postId,
                    "action" to action
                )
            )
        }
    }
}
