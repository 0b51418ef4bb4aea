/*
 * Supplies the navigation actions reachable from the notifications screen as static factories. One
 * builds its own action to the comments destination; every other method passes its arguments on to
 * FavoritesDirections and returns that result unchanged, so a change to a shared action there also
 * changes it here.
 */
package ru.velvobex.android.ui.screens.notifications;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.velvobex.android.FavoritesDirections;
import ru.velvobex.android.R;

/**
 * Only static factories are offered; the private constructor keeps instances from being made.
 */
public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNotificationsToComments() {
    // This action carries no arguments, so an ActionOnlyNavDirections holding just the destination
    // id is enough to navigate.
    return new ActionOnlyNavDirections(R.id.action_notifications_to_comments);
  }

  /**
   * The data string goes to FavoritesDirections with no null check here, and the typed action
   * returned there is handed back as is.
   */
  public static FavoritesDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String data) {
    return FavoritesDirections.actionAddToFavorite(data);
  }

  public static FavoritesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String data) {
    return FavoritesDirections.actionRemoveFromFavorite(data);
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return FavoritesDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return FavoritesDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return FavoritesDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return FavoritesDirections.actionPageRecipeGraphSelf();
  }
}
