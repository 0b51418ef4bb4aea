/*
 * Builds the directions object for one global action that carries two arguments: a boolean
 * isFromSetting and a non-null loginWithFragmentName string. Both values go into a private map at
 * construction. Chaining setters can replace either value. getArguments copies both into a fresh
 * Bundle, which the navigation library reads together with getActionId. Only the static factory
 * can create the object, because both constructors are private.
 */
package ru.velvobex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class CommentsGraphDirections {
  private CommentsGraphDirections() {
  }

  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(boolean isFromSetting,
      @NonNull String loginWithFragmentName) {
    // Delegates to the private constructor; a null name makes it throw IllegalArgumentException.
    return new ActionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    /**
     * Holds the boxed Boolean and the String under their argument keys; the constructor always
     * fills both keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalToDialogAuthFragment(boolean isFromSetting,
        @NonNull String loginWithFragmentName) {
      // The flag is stored before the name is checked. If the check throws, the half-filled object
      // is never returned.
      this.arguments.put("isFromSetting", isFromSetting);
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @NonNull
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      // Overwrites the stored flag and returns this for chaining.
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @NonNull
    public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(
        @NonNull String loginWithFragmentName) {
      // Needed because @NonNull is not enforced at run time.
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
      Bundle __result = new Bundle();
      // Both keys are set by the constructor, so both are always copied. The flag is unboxed from
      // its stored Boolean.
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

    @SuppressWarnings("unchecked")
    public boolean getIsFromSetting() {
      // The unboxing cast always has a value to read, because the constructor stores this key.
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
      // Equality needs the same key presence, the same flag, the same name (null-safe) and the
      // same action id, checked in that order.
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
      // true counts as 1 and false as 0. With true and the name "a": 31 + 1 = 32, then 31 * 32 +
      // 97 = 1089, and the result is 31 * 1089 + id = 33759 + id.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists both arguments after the id, for example isFromSetting=true,
      // loginWithFragmentName=a.
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + ", loginWithFragmentName=" + getLoginWithFragmentName()
          + "}";
    }
  }
}
