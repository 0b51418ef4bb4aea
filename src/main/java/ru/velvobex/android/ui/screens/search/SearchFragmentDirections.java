/*
 * Supplies the navigation actions for the search screen. Three plain actions are forwarded to
 * SearchDirections, while the auth-dialog action is built here as a NavDirections that carries an
 * isFromSetting flag. Callers get an ActionGlobalToDialogAuthFragment from the factory, may change
 * the flag with its setter, and then pass it to navigation, which reads getActionId and
 * getArguments.
 */
package ru.velvobex.android.ui.screens.search;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;
import ru.velvobex.android.SearchDirections;

@SuppressWarnings("unchecked")
public class SearchFragmentDirections {
  private SearchFragmentDirections() {
  }

  public static NavDirections actionPageGraphSelf() {
    return SearchDirections.actionPageGraphSelf();
  }

  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return SearchDirections.actionHomeFragmentToCommentsFragment();
  }

  public static NavDirections actionCategoryGraph() {
    return SearchDirections.actionCategoryGraph();
  }

  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting) {
    return new ActionGlobalToDialogAuthFragment(isFromSetting);
  }

  @SuppressWarnings("unchecked")
  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    /**
     * Holds the argument by key. The constructor always puts isFromSetting, so every instance has
     * the key, and the unboxing in getIsFromSetting never meets a missing value.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalToDialogAuthFragment(boolean isFromSetting) {
      arguments.put("isFromSetting", isFromSetting);
    }

    @NonNull
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built from the map on each call, so any later setter call shows up in
      // the next Bundle.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isFromSetting")) {
        boolean isFromSetting = (boolean) arguments.get("isFromSetting");
        __outArguments.putBoolean("isFromSetting", isFromSetting);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_to_dialog_auth_fragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromSetting() {
      return (boolean) arguments.get("isFromSetting");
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
      // Key presence is compared first. Because the constructor always sets the key, equality
      // comes down to the boolean flag and the action id.
      if (arguments.containsKey("isFromSetting") != that.arguments.containsKey("isFromSetting")) {
        return false;
      }
      if (getIsFromSetting() != that.getIsFromSetting()) {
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
      // Example: a true flag gives 31*1+1 = 32, and then 31*32 + actionId = 992 + actionId.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + "}";
    }
  }
}
