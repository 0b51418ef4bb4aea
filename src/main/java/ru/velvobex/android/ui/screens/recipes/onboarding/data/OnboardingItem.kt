/*
 * Holds one onboarding page: title, description and a raw video resource id.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.data

import androidx.annotation.RawRes

data class OnboardingItem(
    val title: String,
    val description: String,
    @RawRes val video: Int
)
