/*
 * Exposes six navigation actions under this fragment's directions class. Each one delegates
 * straight to the same-named factory in FavoritesDirections, so navigating from here uses the same
 * action objects and arguments as there. The two favorite actions pass statsExtraJson through
 * unchanged. The private constructor leaves only the static factories.
 */
package ru.velvobex.android.ui.screens.comments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.velvobex.android.FavoritesDirections;

public class CommentsAuthFragmentDirections {
  private CommentsAuthFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return FavoritesDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return FavoritesDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return FavoritesDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return FavoritesDirections.actionPageRecipeGraphSelf();
  }

  @NonNull
  public static FavoritesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String statsExtraJson) {
    return FavoritesDirections.actionRemoveFromFavorite(statsExtraJson);
  }

  @NonNull
  public static FavoritesDirections.ActionAddToFavorite actionAddToFavorite(
      @NonNull String statsExtraJson) {
    return FavoritesDirections.actionAddToFavorite(statsExtraJson);
  }
}
