/*
 * Gives the filters bottom sheet the same set of navigation actions as the feed, each method
 * forwarding its arguments unchanged to the identically named RecipesDirections method and
 * returning its result.
 */
package ru.velvobex.android.ui.screens.recipes.filters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.velvobex.android.RecipesDirections;

/**
 * Has no instances; callers use only the static methods.
 */
public class RecipeFiltersBottomSheetDirections {
  private RecipeFiltersBottomSheetDirections() {
  }

  @NonNull
  public static NavDirections actionFeedToFilters() {
    return RecipesDirections.actionFeedToFilters();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return RecipesDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static RecipesDirections.ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isRecipe, @Nullable String slug) {
    // isRecipe and the nullable slug pass through as given, and any null handling is left to
    // RecipesDirections.
    return RecipesDirections.actionGlobalToDialogAuthFragment(isRecipe, slug);
  }

  @NonNull
  public static NavDirections toNotifications() {
    return RecipesDirections.toNotifications();
  }

  @NonNull
  public static RecipesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(@NonNull
      String alias) {
    return RecipesDirections.actionRemoveFromFavorite(alias);
  }

  @NonNull
  public static RecipesDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String alias) {
    // The alias must be non-null by annotation, and it is forwarded without a check here.
    return RecipesDirections.actionAddToFavorite(alias);
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return RecipesDirections.actionPageRecipeGraphSelf();
  }
}
