/*
 * Exposes the profile graph's shared navigation actions to the theme chooser dialog, and each
 * method simply delegates to ProfileDirections.
 */
package ru.velvobex.android.ui.screens.profile.settings.theme;

import androidx.navigation.NavDirections;

import ru.velvobex.android.ProfileDirections;

@SuppressWarnings("unchecked")
public class ChooserThemeDialogDirections {
  /**
   * No instances can be created outside the class, so callers reach it only through its static
   * methods.
   */
  private ChooserThemeDialogDirections() {
  }

  public static NavDirections actionCategoryGraph() {
    return ProfileDirections.actionCategoryGraph();
  }

  public static NavDirections actionPageGraphSelf() {
    return ProfileDirections.actionPageGraphSelf();
  }
}
