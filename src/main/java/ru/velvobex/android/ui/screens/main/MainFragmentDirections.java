/*
 * Builds the NavDirections a main screen navigates with. Actions without arguments are either
 * wrapped in ActionOnlyNavDirections from an R.id value or forwarded to PostsDirections. The two
 * actions that take arguments get their own classes, which keep the values in a HashMap keyed by
 * argument name, expose them as a Bundle through getArguments and report a fixed action id. The
 * static methods only construct objects; the class holds no state and cannot be instantiated.
 */
package ru.velvobex.android.ui.screens.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.PostsDirections;
import ru.velvobex.android.R;

public class MainFragmentDirections {
  private MainFragmentDirections() {
  }

  /**
   * Returns a new HomeToSettings that holds fromTab; setFromTab can change the value later.
   */
  @NonNull
  public static HomeToSettings homeToSettings(int fromTab) {
    return new HomeToSettings(fromTab);
  }

  /**
   * The constructor throws IllegalArgumentException if loginWithFragmentName is null.
   */
  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting, @NonNull String loginWithFragmentName) {
    return new ActionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  /**
   * These actions carry no arguments, so the action id alone describes them.
   */
  @NonNull
  public static NavDirections toProfile() {
    return new ActionOnlyNavDirections(R.id.to_profile);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToOnboardingFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_onboardingFragment);
  }

  @NonNull
  public static NavDirections toNotifications() {
    return new ActionOnlyNavDirections(R.id.to_notifications);
  }

  /**
   * Forwarded to PostsDirections, and the result is returned unchanged.
   */
  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return PostsDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return PostsDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections toRecipesOnboarding() {
    return PostsDirections.toRecipesOnboarding();
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return PostsDirections.actionCategoryGraph();
  }

  @NonNull
  public static PostsDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(String url) {
    return PostsDirections.actionRemoveFromFavorite(url);
  }

  @NonNull
  public static PostsDirections.ActionAddToFavorite actionAddToFavorite(String url) {
    return PostsDirections.actionAddToFavorite(url);
  }

  /**
   * Direction for R.id.home_to_settings that carries one int argument, fromTab; the constructor
   * always sets it, so the getter's cast always finds a value.
   */
  public static class HomeToSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private HomeToSettings(int fromTab) {
        this.arguments.put("fromTab", fromTab);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public HomeToSettings setFromTab(int fromTab) {
      // Mutates this object instead of making a copy, so every holder of the same reference sees
      // the new value.
      this.arguments.put("fromTab", fromTab);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changes made to a returned Bundle are not written
      // back into the arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("fromTab")) {
        int fromTab = (int) arguments.get("fromTab");
        __result.putInt("fromTab", fromTab);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.home_to_settings;
    }

    @SuppressWarnings("unchecked")
    public int getFromTab() {
      return (int) arguments.get("fromTab");
    }

    /**
     * Equal only when the presence and value of fromTab match and the action ids match; the action
     * id is a constant here, so in practice fromTab decides.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      HomeToSettings that = (HomeToSettings) object;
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
      // For example, fromTab 2 gives 31*1+2 = 33, then 31*33 = 1023 plus the action id.
      int result = 1;
      result = 31 * result + getFromTab();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "HomeToSettings(actionId=" + getActionId() + "){"
          + "fromTab=" + getFromTab()
          + "}";
    }
  }

  /**
   * Direction for R.id.action_global_to_dialog_auth_fragment that carries a boolean isFromSetting
   * and a non-null loginWithFragmentName; both are set by the constructor.
   */
  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalToDialogAuthFragment(boolean isFromSetting,
        @NonNull String loginWithFragmentName) {
      // The null check runs before either value is stored, so a failed call never leaves a partly
      // filled object.
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("isFromSetting", isFromSetting);
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(
        @NonNull String loginWithFragmentName) {
      // Uses the same check as the constructor; if it fails, the earlier name stays in place.
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes each value under the same name it is stored under in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromSetting")) {
        boolean isFromSetting = (boolean) arguments.get("isFromSetting");
        __result.putBoolean("isFromSetting", isFromSetting);
      }
      if (arguments.containsKey("loginWithFragmentName")) {
        String loginWithFragmentName = (String) arguments.get("loginWithFragmentName");
        __result.putString("loginWithFragmentName", loginWithFragmentName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_dialog_auth_fragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromSetting() {
      // Unboxes the Boolean that the constructor or the setter stored.
      return (boolean) arguments.get("isFromSetting");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoginWithFragmentName() {
      return (String) arguments.get("loginWithFragmentName");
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
      // Compares the presence and then the value of each argument in turn, and finally the action
      // id.
      if (arguments.containsKey("isFromSetting") != that.arguments.containsKey("isFromSetting")) {
        return false;
      }
      if (getIsFromSetting() != that.getIsFromSetting()) {
        return false;
      }
      if (arguments.containsKey("loginWithFragmentName") != that.arguments.containsKey("loginWithFragmentName")) {
        return false;
      }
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
      // The boolean counts as 1 or 0 in the hash.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, isFromSetting true with the name "x" gives
      // ActionGlobalToDialogAuthFragment(actionId=…){isFromSetting=true, loginWithFragmentName=x}.
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + ", loginWithFragmentName=" + getLoginWithFragmentName()
          + "}";
    }
  }
}
