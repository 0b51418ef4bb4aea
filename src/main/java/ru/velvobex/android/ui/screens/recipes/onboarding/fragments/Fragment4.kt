/*
 * Last onboarding page; its find-recipe button logs the click through a view model shared with the
 * host activity, then calls the activity's onBackPressed and selectRecipe in turn.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.fragments

import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.recipes.onboarding.RecipeOnboardingViewModel

class Fragment4 : NewBaseFragment(R.layout.item_recipe_onboarding_last) {

    /**
     * Taken from the activity scope, so it is the same instance the other onboarding screens see.
     */
    private val viewModel: RecipeOnboardingViewModel by sharedViewModel()

    override fun setListeners() {
        requireView().findViewById<MaterialButton>(R.id.find_recipe).setOnClickListener { findRecipes() }
    }

    private fun findRecipes() {
        viewModel.logFindRecipesClick()
        baseActivity.onBackPressed()
        baseActivity.selectRecipe()
    }
}
