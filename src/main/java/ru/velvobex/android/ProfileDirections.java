/*
 * Builds argument-free NavDirections for the profile graph's global actions. Each call wraps one
 * action id in a new ActionOnlyNavDirections, which callers hand straight to a NavController.
 */
package ru.velvobex.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of the navigation graph profile.
 */
public class ProfileDirections {
  private ProfileDirections() {
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return new ActionOnlyNavDirections(R.id.action_category_graph);
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return new ActionOnlyNavDirections(R.id.action_page_graph_self);
  }
}
