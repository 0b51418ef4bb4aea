/*
 * Builds the navigation actions that leave this comments fragment. One is a local action to a
 * comments list dialog carrying an optional isOwn flag; the other is a global auth-dialog action
 * delegated to CommentsGraphDirections with isFromSetting and loginWithFragmentName. The local
 * action object keeps its argument in a HashMap and turns it into a Bundle in getArguments. It
 * pairs that Bundle with a fixed R.id action id for navigation.
 */
package ru.velvobex.android.ui.screens.comments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.CommentsGraphDirections;
import ru.velvobex.android.R;

public class CommentsFragmentDirections {
  private CommentsFragmentDirections() {
  }

  @NonNull
  public static ActionCommentsFragmentToCommentsListDialogFragment actionCommentsFragmentToCommentsListDialogFragment(
      ) {
    // Each call returns a new action with isOwn unset, so the flag reads as false until setIsOwn
    // is called.
    return new ActionCommentsFragmentToCommentsListDialogFragment();
  }

  @NonNull
  public static CommentsGraphDirections.ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting, @NonNull String loginWithFragmentName) {
    return CommentsGraphDirections.actionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  public static class ActionCommentsFragmentToCommentsListDialogFragment implements NavDirections {
    /**
     * Holds isOwn only after setIsOwn. An absent key means the default false is used both when
     * reading the flag and when sending it.
     */
    private final HashMap arguments = new HashMap();

    private ActionCommentsFragmentToCommentsListDialogFragment() {
    }

    @NonNull
    public ActionCommentsFragmentToCommentsListDialogFragment setIsOwn(boolean isOwn) {
      this.arguments.put("isOwn", isOwn);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset isOwn is written as false, so the destination always receives the key.
      if (arguments.containsKey("isOwn")) {
        boolean isOwn = (boolean) arguments.get("isOwn");
        __result.putBoolean("isOwn", isOwn);
      } else {
        __result.putBoolean("isOwn", (boolean)false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_commentsFragment_to_commentsListDialogFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOwn() {
      // Checks containsKey first, so an unset flag reads as false instead of unboxing a null
      // value.
      return arguments.containsKey("isOwn") && (boolean) arguments.get("isOwn");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCommentsFragmentToCommentsListDialogFragment that = (ActionCommentsFragmentToCommentsListDialogFragment) object;
      // Compares presence before value, so setIsOwn(false) does not equal a never-set action even
      // though both report and send false.
      if (arguments.containsKey("isOwn") != that.arguments.containsKey("isOwn")) {
        return false;
      }
      if (getIsOwn() != that.getIsOwn()) {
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
      result = 31 * result + (getIsOwn() ? 1 : 0);
      // Adds the action id to the hash, matching its use in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCommentsFragmentToCommentsListDialogFragment(actionId=" + getActionId() + "){"
          + "isOwn=" + getIsOwn()
          + "}";
    }
  }
}
