/*
 * Builds NavDirections objects for two navigation actions whose ids are named for removing from
 * and adding to favorites, and each carries one required string argument, loggedActionName.
 * Callers get an object from one of the two static factory methods, may replace the string with a
 * chained setter, and then hand it to navigation, which reads getActionId and the Bundle from
 * getArguments. Each object keeps its argument in its own private map, so instances share no
 * state, and the Bundle key is the same string used as the map key.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class RecipePageGraphDirections {
  /**
   * Private, so the class is only a holder for the static factories and is never instantiated.
   */
  private RecipePageGraphDirections() {
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    // A null argument is rejected inside the constructor with IllegalArgumentException, because
    // @NonNull alone is not checked at run time.
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  public static class ActionRemoveFromFavorite implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always stores loggedActionName, so
     * every containsKey check below finds it for any instance built through the factory.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRemoveFromFavorite setLoggedActionName(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored value and returns this for chaining. For example,
      // actionRemoveFromFavorite("a").setLoggedActionName("b") ends up holding "b".
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // A fresh Bundle is built on each call and only keys present in the map are copied, so edits
      // to the returned Bundle never reach this object.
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
      // The id is fixed for the class, so any two instances of this class report the same id.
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
      // Key presence is compared before values so that a missing key and a stored null are not
      // treated alike. The null-aware comparison on the next check then handles null on either
      // side.
      if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
        return false;
      }
      if (getLoggedActionName() != null ? !getLoggedActionName().equals(that.getLoggedActionName()) : that.getLoggedActionName() != null) {
        return false;
      }
      // The class check above already implies equal ids, so this test only fails if getActionId is
      // overridden.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the same fields as equals, in the same order. With a string hash h and action id d
      // the result is 31*(31+h)+d, that is 961+31h+d, and int overflow wraps silently.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For a value "x" this yields ActionRemoveFromFavorite(actionId=<id>){loggedActionName=x},
      // where <id> is the integer resource id.
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  public static class ActionAddToFavorite implements NavDirections {
    /**
     * Mirrors ActionRemoveFromFavorite field for field and differs only in its class name and
     * action id. Because equals checks getClass, an add and a remove object never compare equal,
     * even with the same string.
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
        // putString stores the value under the same key the destination would look up, so renaming
        // the key here without renaming it in the map breaks nothing locally but changes what the
        // Bundle exposes.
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
      // This id is what separates the add action from the remove action when navigation runs. The
      // argument handling is identical for both.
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
