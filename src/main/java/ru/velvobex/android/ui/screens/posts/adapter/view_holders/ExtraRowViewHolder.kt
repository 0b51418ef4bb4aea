/*
 * Holder that adds nothing, so binding only stores the item through the base class.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import androidx.viewbinding.ViewBinding

import ru.velvobex.android.ui.screens.posts.adapter.data.ExtraRowListItem

class ExtraRowViewHolder(binding: ViewBinding) :
    BaseViewHolder<ViewBinding, ExtraRowListItem>(binding)
