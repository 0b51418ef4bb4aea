/*
 * Maps each kind of row in the posts list to a layout resource id, which the adapter also uses as
 * the view type.
 */
package ru.velvobex.android.ui.screens.posts.list

import ru.velvobex.android.R

enum class PostItemTypes(val type: Int) {
    TYPE_POST(R.layout.item_post),
    TYPE_POST_SMALL(R.layout.item_post_small),
    TYPE_SMART_FEED(R.layout.item_post_smart),
    TYPE_EXTRA_ROW(R.layout.loading_item),
    TYPE_APPRAISAL(R.layout.view_appraisal)
}
