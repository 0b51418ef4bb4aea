/*
 * Gives the bottom sheet the actions reachable from it by forwarding each call to the matching
 * FavoritesDirections method and returning that result unchanged. The class holds no state, and
 * its private constructor keeps it from being instantiated.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management.settings.rename;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.velvobex.android.FavoritesDirections;

public class EnterFolderNameBottomSheetDirections {
  private EnterFolderNameBottomSheetDirections() {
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

  /**
   * The url is passed straight through; no null check happens at this level.
   */
  @NonNull
  public static FavoritesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(String url) {
    return FavoritesDirections.actionRemoveFromFavorite(url);
  }

  @NonNull
  public static FavoritesDirections.ActionAddToFavorite actionAddToFavorite(String url) {
    return FavoritesDirections.actionAddToFavorite(url);
  }
}
