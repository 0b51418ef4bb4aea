/*
 * Returns new adapter item lists: one with an extra row appended, one with onboarding items
 * filtered out, and one with an onboarding item placed first. Each function copies the receiver
 * with toMutableList before changing it.
 */
package ru.velvobex.android.utils.extenstions

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.data.ExtraRow
import ru.velvobex.android.ui.screens.posts.adapter.data.ExtraRowListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.FoldersOnboardingListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.OnboardingItem

fun List<BaseItem>.addExtraRow(): List<BaseItem> {
    val tempList = this.toMutableList()
    tempList.add(ExtraRowListItem(ExtraRow()))
    return tempList
}

fun List<BaseItem>.removeOnboardingItem(): List<BaseItem> {
    val tempList = this.toMutableList()
    // filterNot drops every FoldersOnboardingListItem, including duplicates; an empty list yields
    // an empty list.
    return tempList.filterNot { it is FoldersOnboardingListItem }
}

fun List<BaseItem>.addOnboardingItem(): List<BaseItem> {
    val tempList = this.toMutableList()
    tempList.add(0, FoldersOnboardingListItem(OnboardingItem()))
    tempList.distinctBy { it is FoldersOnboardingListItem }
    return tempList
}
