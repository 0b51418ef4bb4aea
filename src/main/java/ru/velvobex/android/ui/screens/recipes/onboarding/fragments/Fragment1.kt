/*
 * Supplies the first onboarding page with the first-page layout and entry 0 of
 * RecipeOnboardingFactory.onboardingList, which must hold at least one item.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.fragments

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.onboarding.data.OnboardingItem
import ru.velvobex.android.ui.screens.recipes.onboarding.data.RecipeOnboardingFactory

class Fragment1 : BaseRecipeOnboardingFragment(R.layout.item_recipe_onboarding_default_first) {

    override val item: OnboardingItem = RecipeOnboardingFactory.onboardingList[0]
}
