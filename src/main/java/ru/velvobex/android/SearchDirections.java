/*
 * Same pattern for the search graph. Each factory returns a new ActionOnlyNavDirections that
 * carries only an action id and an empty argument bundle, ready for a NavController to navigate
 * with.
 */
package ru.velvobex.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of the navigation graph search.
 */
public class SearchDirections {
  private SearchDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return new ActionOnlyNavDirections(R.id.action_page_graph_self);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_commentsFragment);
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return new ActionOnlyNavDirections(R.id.action_category_graph);
  }
}
