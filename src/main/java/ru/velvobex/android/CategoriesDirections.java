/*
 * Builds navigation directions objects for the Jetpack Navigation library. Three factories return
 * an ActionOnlyNavDirections that holds only an action id. Two others return a nested type that
 * also carries a loggedActionName string. Each nested type keeps that string in a private map,
 * lets a chaining setter replace it, and copies it into a new Bundle on every getArguments call,
 * so anything given the object reads both the action id and its argument. The outer class and the
 * nested constructors are private, so the static factories are the only way to create these
 * objects.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class CategoriesDirections {
  /**
   * Private, so the class is only ever used through its static methods.
   */
  private CategoriesDirections() {
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    // Carries nothing but the action id; ActionOnlyNavDirections hands out an empty argument
    // Bundle.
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
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // Passes straight to the private constructor, which throws IllegalArgumentException on a null
    // name.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Raw map from argument key to value. The constructor always fills the "loggedActionName" key,
     * and getArguments, the getter, equals and hashCode all read from this map.
     */
    private final HashMap arguments = new HashMap();

    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      // The @NonNull annotation is not enforced at run time, so this explicit check is what keeps
      // a null out of the map.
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
      // put overwrites the earlier value under the same key, and returning this lets a call be
      // chained onto the factory result.
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the name is always copied. A fresh Bundle
      // is built on each call, so editing the Bundle does not change the map.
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
      return R.id.action_remove_from_favorite;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass rather than using instanceof means a same-named nested class from
      // another directions class is never equal to this one, even with the same id and name.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      // Null-safe name comparison: two null names count as equal.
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
      // Mixes the name hash and the action id with multiplier 31. For the name "a" (hash 97), the
      // first step gives 31 + 97 = 128, and the result is 31 * 128 + id = 3968 + id.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionRemoveFromFavorite(actionId=<int id>){loggedActionName=a}.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  /**
   * Same layout and argument rules as ActionRemoveFromFavorite. Only the id from getActionId
   * differs, so equal names on the two types still give unequal objects.
   */
  public static class ActionAddToFavorite implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddToFavorite(@NonNull String loggedActionName) {
      // Checked explicitly because the annotation alone does not stop a null at run time.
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
      // Always true after construction; each call returns a new Bundle holding the current name.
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
      // Same order of checks as the remove type: key presence, then the null-safe name, then the
      // action id.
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
      // Computed as 31 * (31 + name hash) + id, which stays consistent with equals because both
      // use the same two values.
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
