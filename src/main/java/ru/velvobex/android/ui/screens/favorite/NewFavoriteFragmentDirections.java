package ru.velvobex.android.ui.screens.favorite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;

/**
 * Actions from the older favorites screen; it is in no navigation graph.
 */
public class NewFavoriteFragmentDirections {
  private NewFavoriteFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(boolean isFromSetting) {
    return new ActionGlobalToDialogAuthFragment(isFromSetting);
  }

  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalToDialogAuthFragment(boolean isFromSetting) {
      this.arguments.put("isFromSetting", isFromSetting);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromSetting")) {
        boolean isFromSetting = (boolean) arguments.get("isFromSetting");
        __result.putBoolean("isFromSetting", isFromSetting);
      }
      return __result;
    }

    @Override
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
