/*
 * Lists the navigation actions available from the recipe onboarding screen, each delegating to
 * PostsDirections rather than RecipesDirections. The favorite actions therefore return
 * PostsDirections' own action classes.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.velvobex.android.PostsDirections;

/**
 * A holder of static factories; the private constructor prevents instances.
 */
public class RecipeOnboardingFragmentDirections {
  private RecipeOnboardingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return PostsDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return PostsDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections toRecipesOnboarding() {
    return PostsDirections.toRecipesOnboarding();
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return PostsDirections.actionCategoryGraph();
  }

  @NonNull
  public static PostsDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(@NonNull
      String alias) {
    return PostsDirections.actionRemoveFromFavorite(alias);
  }

  @NonNull
  public static PostsDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String alias) {
    return PostsDirections.actionAddToFavorite(alias);
  }
}
