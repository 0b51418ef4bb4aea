/*
 * Creates navigation directions objects for the Jetpack Navigation library. Four static factories
 * return ActionOnlyNavDirections objects that hold just an action id. Two return nested types that
 * also carry a non-null loggedActionName string. In the nested types, a private map stores the
 * argument, a chaining setter replaces it, and getArguments copies it into a new Bundle. That lets
 * a caller hand one object holding both the action id and its argument to navigation. Private
 * constructors leave the factories as the only way to obtain instances.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class PostsDirections {
  /**
   * Private so no instance of the holder class can be created.
   */
  private PostsDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    // Directions with no arguments; ActionOnlyNavDirections supplies an empty Bundle alongside the
    // id.
    return new ActionOnlyNavDirections(R.id.action_page_graph_self);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_commentsFragment);
  }

  @NonNull
  public static NavDirections toRecipesOnboarding() {
    // Another id-only directions object, built the same way as the other plain factories.
    return new ActionOnlyNavDirections(R.id.to_recipes_onboarding);
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return new ActionOnlyNavDirections(R.id.action_category_graph);
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // Goes through the private constructor, which throws IllegalArgumentException for a null name.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Raw argument map; "loggedActionName" is always present from construction on, and every
     * accessor reads it from here.
     */
    private final HashMap arguments = new HashMap();

    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      // Annotations do not block null at run time, so the constructor checks it explicitly.
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @NonNull
    public ActionRemoveFromFavorite setLoggedActionName(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier name under the same key and returns this for chaining.
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, so the Bundle always holds the name. A new Bundle is made
      // per call, so changes to it do not flow back into the map.
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __result.putString("loggedActionName", loggedActionName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      // Cast from the untyped map; only Strings are ever put under this key.
      return (String) arguments.get("loggedActionName");
    }

    @Override
    public int getActionId() {
      return R.id.action_remove_from_favorite;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass equality keeps same-named nested types from other directions classes unequal,
      // even when id and name match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      // Two null names compare equal; otherwise String.equals decides.
      if (getLoggedActionName() != null ? !getLoggedActionName().equals(that.getLoggedActionName()) : that.getLoggedActionName() != null) {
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
      // Example for name "a" (hash 97): 31 + 97 = 128, then 31 * 128 + id = 3968 + id.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Renders as ActionRemoveFromFavorite(actionId=<int id>){loggedActionName=<name>}.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  /**
   * Same structure as ActionRemoveFromFavorite; only the action id from getActionId differs.
   */
  public static class ActionAddToFavorite implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddToFavorite(@NonNull String loggedActionName) {
      // Rejects a null name before anything is stored.
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @NonNull
    public ActionAddToFavorite setLoggedActionName(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the always-present name into a newly created Bundle.
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __result.putString("loggedActionName", loggedActionName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      return (String) arguments.get("loggedActionName");
    }

    @Override
    public int getActionId() {
      return R.id.action_add_to_favorite;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddToFavorite that = (ActionAddToFavorite) object;
      // Checks run in the same order as the remove type: key presence, null-safe name, then action
      // id.
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      if (getLoggedActionName() != null ? !getLoggedActionName().equals(that.getLoggedActionName()) : that.getLoggedActionName() != null) {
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
      // Uses the same two inputs as equals, 31 * (31 + name hash) + id, so equal objects hash
      // alike.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddToFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }
}
