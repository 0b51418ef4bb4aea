/*
 * Supplies the NavDirections objects that a navigation controller uses to leave the recipe feed
 * screen, reading getActionId and getArguments from whatever each method returns. toProfile builds
 * an argument-free action from a resource id, and toSettings builds a ToSettings carrying one int.
 * Every other method returns what the identically named RecipesDirections method returns, so the
 * feed and that class hand out the same action types.
 */
package ru.velvobex.android.ui.screens.recipes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;
import ru.velvobex.android.RecipesDirections;

/**
 * Static factory holder; the private constructor keeps it from being instantiated.
 */
public class RecipeFeedFragmentDirections {
  private RecipeFeedFragmentDirections() {
  }

  @NonNull
  public static NavDirections toProfile() {
    // ActionOnlyNavDirections pairs the action id with an empty argument Bundle, so the profile
    // destination receives nothing.
    return new ActionOnlyNavDirections(R.id.to_profile);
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
    return RecipesDirections.actionAddToFavorite(alias);
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return RecipesDirections.actionPageRecipeGraphSelf();
  }

  @NonNull
  public static ToSettings toSettings(int fromTab) {
    return new ToSettings(fromTab);
  }

  /**
   * Keeps fromTab in a raw HashMap under the same key that getArguments writes to the Bundle, so
   * the destination reads it back as an int named "fromTab".
   */
  public static class ToSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSettings(int fromTab) {
      // The int is boxed to Integer, and the only constructor always stores it, so getFromTab's
      // unboxing cast always finds a value.
      this.arguments.put("fromTab", fromTab);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToSettings setFromTab(int fromTab) {
      // Overwrites the earlier value and returns this, so calls can be chained before navigating.
      this.arguments.put("fromTab", fromTab);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always carries fromTab.
      if (arguments.containsKey("fromTab")) {
        int fromTab = (int) arguments.get("fromTab");
        __result.putInt("fromTab", fromTab);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.toSettings;
    }

    @SuppressWarnings("unchecked")
    public int getFromTab() {
      return (int) arguments.get("fromTab");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSettings that = (ToSettings) object;
      // Two instances are equal only when the key presence, the fromTab value and the action id
      // all match.
      if (arguments.containsKey("fromTab") != that.arguments.containsKey("fromTab")) {
        return false;
      }
      if (getFromTab() != that.getFromTab()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with fromTab 2 this gives 31*1+2 = 33, and the next line gives 33*31 + the action
      // id, which is 1023 + id.
      result = 31 * result + (getFromTab());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSettings(actionId=" + getActionId() + "){"
          + "fromTab=" + getFromTab()
          + "}";
    }
  }
}
