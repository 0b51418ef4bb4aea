/*
 * Exposes the profile graph's shared navigation actions to the edit-profile screen, and each
 * method simply delegates to ProfileDirections.
 */
package ru.velvobex.android.ui.screens.profile.editProfile;

import androidx.navigation.NavDirections;

import ru.velvobex.android.ProfileDirections;

@SuppressWarnings("unchecked")
public class ProfileEditFragmentDirections {
  /**
   * No instances can be created outside the class, so only the static methods are used.
   */
  private ProfileEditFragmentDirections() {
  }

  public static NavDirections actionCategoryGraph() {
    return ProfileDirections.actionCategoryGraph();
  }

  public static NavDirections actionPageGraphSelf() {
    return ProfileDirections.actionPageGraphSelf();
  }
}
