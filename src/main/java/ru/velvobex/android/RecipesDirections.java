/*
 * Supplies NavDirections for actions leaving a feed screen: four actions carry no arguments, and
 * three carry arguments in nested classes. The no-argument actions use the library's
 * ActionOnlyNavDirections, which holds just an action id and an empty argument Bundle. The
 * auth-dialog action carries a boolean and a required string, while the two favorite actions each
 * carry one required string. For the argument-carrying actions, a static factory validates and
 * stores the values, chained setters may change them, and navigation later reads getActionId and
 * getArguments. Each nested instance owns its map, so nothing is shared between objects.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class RecipesDirections {
  /**
   * Private constructor: every entry point is static, so there is no reason to create an instance.
   */
  private RecipesDirections() {
  }

  @NonNull
  public static NavDirections actionFeedToFilters() {
    // Needs no nested class because the action takes no arguments; the returned object differs
    // from others only by its id.
    return new ActionOnlyNavDirections(R.id.action_feed_to_filters);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_commentsFragment);
  }

  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting, @NonNull String loginWithFragmentName) {
    // Argument order matches the constructor: the boolean first, then the non-null string, which
    // is checked there.
    return new ActionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  @NonNull
  public static NavDirections toNotifications() {
    // Same argument-free pattern as actionFeedToFilters, with a different action id.
    return new ActionOnlyNavDirections(R.id.to_notifications);
  }

  @NonNull
  public static ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    return new ActionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static ActionAddToFavorite actionAddToFavorite(@NonNull String loggedActionName) {
    return new ActionAddToFavorite(loggedActionName);
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    // The id is named as an action from a graph back to itself. Like the other argument-free
    // actions, it passes no values.
    return new ActionOnlyNavDirections(R.id.action_page_recipe_graph_self);
  }

  /**
   * Holds two arguments in one map. Equality and hashing cover both values plus the action id.
   */
  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    /**
     * Raw map with Boolean and String values under fixed keys. The constructor always stores both
     * keys, so getIsFromSetting never unboxes a missing value for objects made through the
     * factory.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalToDialogAuthFragment(boolean isFromSetting,
        @NonNull String loginWithFragmentName) {
      // The boolean is autoboxed to Boolean here, and getArguments and getIsFromSetting unbox it
      // again. It is stored before the string check, but if that check throws, the half-built
      // object is discarded with it.
      this.arguments.put("isFromSetting", isFromSetting);
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      // No null check is needed because a primitive boolean cannot be null. Returns this so it can
      // be chained, for example actionGlobalToDialogAuthFragment(false,
      // "s").setIsFromSetting(true).
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(
        @NonNull String loginWithFragmentName) {
      // The runtime check enforces @NonNull, which the annotation alone does not do.
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Each key is copied only if present, and the boolean goes in with putBoolean, so a reader
      // must use the matching boolean getter under the same key.
      if (arguments.containsKey("isFromSetting")) {
        boolean isFromSetting = (Boolean) arguments.get("isFromSetting");
        __outBundle.putBoolean("isFromSetting", isFromSetting);
      }
      if (arguments.containsKey("loginWithFragmentName")) {
        String loginWithFragmentName = (String) arguments.get("loginWithFragmentName");
        __outBundle.putString("loginWithFragmentName", loginWithFragmentName);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromSetting() {
      // The cast unboxes the stored Boolean. This relies on the constructor having stored the key,
      // because a missing key would make the unboxing throw NullPointerException.
      return (boolean) arguments.get("isFromSetting");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoginWithFragmentName() {
      return (String) arguments.get("loginWithFragmentName");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_dialog_auth_fragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalToDialogAuthFragment that = (ActionGlobalToDialogAuthFragment) object;
      // Presence is compared before value for each key, in declaration order: isFromSetting first,
      // then loginWithFragmentName, then the action id.
      if (arguments.containsKey("isFromSetting") != that.arguments.containsKey("isFromSetting")) {
        return false;
      }
      if (getIsFromSetting() != that.getIsFromSetting()) {
        return false;
      }
      if (arguments.containsKey("loginWithFragmentName") != that.arguments.containsKey("loginWithFragmentName")) {
        return false;
      }
      // Null-aware string comparison: two nulls match, and a null on only one side fails.
      if (getLoginWithFragmentName() != null ? !getLoginWithFragmentName().equals(that.getLoginWithFragmentName()) : that.getLoginWithFragmentName() != null) {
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
      // A boolean contributes 1 or 0. For true, a string hash h and id d, the result is
      // 31*(31*(31+1)+h)+d = 30752+31h+d, with int overflow wrapping.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionGlobalToDialogAuthFragment(actionId=<id>){isFromSetting=true,
      // loginWithFragmentName=s}.
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + ", loginWithFragmentName=" + getLoginWithFragmentName()
          + "}";
    }
  }

  /**
   * Has the same shape as the favorite classes in the other directions holders, but as a separate
   * nested type. getClass therefore makes an instance of this class unequal to a same-named class
   * declared elsewhere.
   */
  public static class ActionRemoveFromFavorite implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRemoveFromFavorite(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      // Keyed by the literal "loggedActionName", and getArguments, getLoggedActionName and equals
      // all read the same literal, so all four must change together.
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRemoveFromFavorite setLoggedActionName(@NonNull String loggedActionName) {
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
        __outBundle.putString("loggedActionName", loggedActionName);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedActionName() {
      // Returns the stored String. The constructor and setter reject null, so this is non-null for
      // factory-built objects.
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
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemoveFromFavorite that = (ActionRemoveFromFavorite) object;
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
      // The result is 961+31h+d for string hash h and action id d. Equal objects give equal hashes
      // because both fields are also compared in equals.
      result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemoveFromFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }

  /**
   * Differs from ActionRemoveFromFavorite only in its class name and action id, so the two never
   * compare equal.
   */
  public static class ActionAddToFavorite implements NavDirections {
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
      // Chaining works because the same instance is returned and not a copy, so every reference to
      // this object sees the new value.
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
      return (String) arguments.get("loggedActionName");
    }

    @Override
    public int getActionId() {
      // This id picks the navigation action. It is the only field besides the string that makes an
      // add differ from a remove object.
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
      // All checks have passed: same class, same key presence, equal strings and equal action ids.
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
      // The class name in the text is literal, which keeps the log output of the add and remove
      // actions apart.
      return "ActionAddToFavorite(actionId=" + getActionId() + "){"
          + "loggedActionName=" + getLoggedActionName()
          + "}";
    }
  }
}
