/*
 * Provides only the two directions objects that carry a loggedActionName string, one for each of
 * two actions. Each is made by a static factory whose private constructor rejects a null name. The
 * value lives in a per-instance map that a chaining setter can overwrite. getArguments copies it
 * into a new Bundle for the navigation library, and getActionId supplies the matching action id.
 * The outer class itself cannot be instantiated.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class PageGraphDirections {
  /**
   * Private; the class only groups static factories.
   */
  private PageGraphDirections() {
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // Null names are refused by the constructor with IllegalArgumentException.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always writes "loggedActionName" before the
     * object is handed out.
     */
    private final HashMap arguments = new HashMap();

    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      // Enforces at run time what the @NonNull annotation only declares.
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
      // put replaces the old name; the method returns this so calls can be chained.
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction; a new Bundle is built on each call and holds the current
      // name.
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __result.putString("loggedActionName", loggedActionName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      // The only values ever stored under this key are non-null Strings, so the cast and the
      // @NonNull return hold.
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
      // The exact class must match, so same-named nested types from other directions classes never
      // compare equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      // Null-safe comparison of the two names.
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
      // With name "a" (hash 97): 31 + 97 = 128, then 31 * 128 + id = 3968 + id.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionRemoveFromFavorite(actionId=<int id>){loggedActionName=a}.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  /**
   * Identical in layout to ActionRemoveFromFavorite. Its getActionId returns the add action id,
   * which is the only behavioural difference.
   */
  public static class ActionAddToFavorite implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddToFavorite(@NonNull String loggedActionName) {
      // Throws before anything is stored when the name is null.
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
      // Copies the always-present name into a freshly built Bundle.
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
      // Checks in the same order as the remove type: key presence, name, then action id.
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
      // Hash is 31 * (31 + name hash) + id, built from the same two values that equals compares.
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
