/*
 * Provides NavDirections for two favorite-related navigation actions, each carrying one required
 * string under the key loggedActionName. A static factory builds the nested object after checking
 * the string for null. A chained setter can replace the string, and navigation then reads the
 * action id and a Bundle built on demand from the object's private map. Objects of the two nested
 * types are independent and never compare equal to each other.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class SelectedCategoryGraphDirections {
  /**
   * Private, so the class is never instantiated and only its static methods are used.
   */
  private SelectedCategoryGraphDirections() {
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // The null check happens in the constructor, so this factory either returns a fully set object
    // or throws IllegalArgumentException.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Per-instance raw map, always holding loggedActionName once construction succeeds.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // The constructor is private, so the factory above is the only way in and the null check
      // above cannot be bypassed.
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRemoveFromFavorite setLoggedActionName(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous string and returns this, for example
      // actionRemoveFromFavorite("a").setLoggedActionName("b") holds "b".
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Builds a new Bundle on each call, copying the string only when the key is present in the
      // map.
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __outBundle.putString("loggedActionName", loggedActionName);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      return (String) arguments.get("loggedActionName");
    }

    @Override
    public int getActionId() {
      // Constant for the class. equals still compares it after the class check.
      return R.id.action_remove_from_favorite;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
      // Compares key presence first and then the null-aware string value. With the current
      // constructor, presence always matches.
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
      // For a string hash h and action id d the hash is 961+31h+d, with overflow wrapping. An
      // empty-map case would use 0 for h.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces ActionRemoveFromFavorite(actionId=<id>){loggedActionName=...}, using the getter,
      // so it prints null if the key were missing.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  public static class ActionAddToFavorite implements NavDirections {
    /**
     * Same layout as ActionRemoveFromFavorite. Only the action id and class name differ.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddToFavorite(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddToFavorite setLoggedActionName(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the map entry. Later calls to getArguments reflect the new value, while Bundles
      // built earlier keep the old one.
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("loggedActionName")) {
        String loggedActionName = (String) arguments.get("loggedActionName");
        __outBundle.putString("loggedActionName", loggedActionName);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      // The cast assumes the map holds a String under this key, which both writers guarantee.
      return (String) arguments.get("loggedActionName");
    }

    @Override
    public int getActionId() {
      // This id tells navigation which action to perform. Everything else matches the remove
      // class.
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
      // Presence check first, then the null-aware value check, then the action id.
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
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      // The action id is mixed in last, so for the same string an add and a remove object usually
      // hash differently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text form for logging, with the class name written literally.
      return "ActionAddToFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }
}
