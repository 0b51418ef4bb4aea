/*
 * Header state for the comments list, with a latest sort by default.
 */
package ru.velvobex.android.ui.screens.comments.list

import ru.velvobex.logic.domain.CommentsSort

data class HeaderItem(
    val id: Int = 0,
    val commentsCount: Int = 0,
    val isSubscribed: Boolean = false,
    val sort: CommentsSort = CommentsSort.latest
)
