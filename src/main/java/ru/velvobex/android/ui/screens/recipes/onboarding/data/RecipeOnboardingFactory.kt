/*
 * Supplies the recipe onboarding pages as three items, each pairing a Russian title and
 * description with a raw video resource.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.data

import ru.velvobex.android.R

object RecipeOnboardingFactory {
    /**
     * Custom getter: every read builds a new list, equal by value to the last one but not the same
     * instance.
     */
    val onboardingList: List<OnboardingItem> get() {
        return listOf(
            OnboardingItem(
                "Лучшие рецепты теперь под рукой",
                "Здесь собраны тысячи способов приготовить что-нибудь вкусное",
                R.raw.recipes_onboarding_first
            ),
            OnboardingItem(
                "Найти нужное помогут фильтры",
                "Можно выбрать блюдо, ингредиенты, меню, кухню, время и способ приготовления",
                R.raw.recipes_onboarding_second
            ),
            OnboardingItem(
                "Понравившееся легко сохранить",
                "Рецепты можно оценивать, комментировать и добавлять в избранное",
                R.raw.recipes_onboarding_third
            ),
        )
    }
}
