/*
 * Produces navigation directions objects for the Jetpack Navigation library. Four static factories
 * wrap a bare action id in ActionOnlyNavDirections. Two others build nested types that carry a
 * loggedActionName string, with a chaining setter and a Bundle conversion. The string sits in a
 * per-object map that every accessor, getArguments, equals and hashCode read. Because the
 * constructors are private, only these factories create instances. The nested types are distinct
 * classes from same-named ones elsewhere, so they compare unequal to them.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class FavoritesDirections {
  /**
   * Private; the class is reached only through its static factories.
   */
  private FavoritesDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    // Has no arguments; ActionOnlyNavDirections pairs the id with an empty Bundle.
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

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    // Same pattern: a directions object holding just this action id.
    return new ActionOnlyNavDirections(R.id.action_page_recipe_graph_self);
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // The private constructor behind this factory throws IllegalArgumentException when the name is
    // null.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Untyped map keyed by argument name. The constructor always puts "loggedActionName" here, and
     * all other members read it back.
     */
    private final HashMap arguments = new HashMap();

    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      // A runtime check is needed because the @NonNull annotation does not reject null by itself.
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
      // Replaces the previous name under the same key; returning this allows chaining.
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, so the Bundle always gets the name. Each call creates a new
      // Bundle, leaving the map untouched by later edits to it.
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __result.putString("loggedActionName", loggedActionName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      // Cast back from the raw map; the constructor and setter only ever store a String here.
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
      // The exact-class test keeps objects of same-named nested classes from other directions
      // classes unequal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      // Treats two null names as equal; otherwise defers to String.equals.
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
      // For the name "a" (hash 97): 31 * 1 + 97 = 128, then 31 * 128 + id = 3968 + id.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives a string of the form ActionRemoveFromFavorite(actionId=<int
      // id>){loggedActionName=<name>}.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  /**
   * Mirrors ActionRemoveFromFavorite with the same argument and checks. It differs only in the
   * action id returned by getActionId.
   */
  public static class ActionAddToFavorite implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddToFavorite(@NonNull String loggedActionName) {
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
      // Always taken once constructed; copies the current name into a new Bundle.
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
      // Key presence is compared first, then the null-safe name, then the action id.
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
      // Same formula as the remove type, 31 * (31 + name hash) + id, so equal objects share a
      // hash.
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
