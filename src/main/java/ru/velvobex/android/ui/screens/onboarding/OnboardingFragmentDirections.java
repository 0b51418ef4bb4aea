/*
 * Exposes the navigation actions available from the onboarding screen. Every method forwards to
 * the matching static factory in PostsDirections and returns its result unchanged, so the action
 * ids and arguments are defined there.
 */
package ru.velvobex.android.ui.screens.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.velvobex.android.PostsDirections;

public class OnboardingFragmentDirections {
  private OnboardingFragmentDirections() {
  }

  /**
   * Unlike the other methods, the two favorite actions return PostsDirections' own typed classes
   * rather than plain NavDirections, each carrying the data string.
   */
  public static PostsDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String data) {
    return PostsDirections.actionAddToFavorite(data);
  }

  public static PostsDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String data) {
    return PostsDirections.actionRemoveFromFavorite(data);
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return PostsDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return PostsDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return PostsDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections toRecipesOnboarding() {
    return PostsDirections.toRecipesOnboarding();
  }
}
