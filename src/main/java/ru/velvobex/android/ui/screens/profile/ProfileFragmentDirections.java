/*
 * Builds the NavDirections for the actions that leave the profile screen. The argument-free
 * actions either wrap an action id in ActionOnlyNavDirections or return what ProfileDirections
 * builds. The edit-profile action returns ActionProfileFragmentToEditProfileFragment, which keeps
 * editBio in a map and writes it to a Bundle under "edit_bio" when getArguments is called. The
 * outer class has a private constructor and only static methods.
 */
package ru.velvobex.android.ui.screens.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.ProfileDirections;
import ru.velvobex.android.R;

/**
 * Actions from profileFragment (navigation graph profile).
 */
public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileToUsage() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_usage);
  }

  @NonNull
  public static ActionProfileFragmentToEditProfileFragment actionProfileFragmentToEditProfileFragment(boolean editBio) {
    return new ActionProfileFragmentToEditProfileFragment(editBio);
  }

  /**
   * Returns whatever ProfileDirections builds, so the action id and any arguments come from there.
   */
  @NonNull
  public static NavDirections actionCategoryGraph() {
    return ProfileDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return ProfileDirections.actionPageGraphSelf();
  }

  public static class ActionProfileFragmentToEditProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToEditProfileFragment(boolean editBio) {
      // The constructor always stores edit_bio, so getEditBio on an instance made here never
      // unboxes a missing value.
      this.arguments.put("edit_bio", editBio);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToEditProfileFragment setEditBio(boolean editBio) {
      this.arguments.put("edit_bio", editBio);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so editing the returned bundle does not change this
      // object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("edit_bio")) {
        boolean editBio = (boolean) arguments.get("edit_bio");
        __result.putBoolean("edit_bio", editBio);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_editProfileFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getEditBio() {
      return (boolean) arguments.get("edit_bio");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToEditProfileFragment that = (ActionProfileFragmentToEditProfileFragment) object;
      if (arguments.containsKey("edit_bio") != that.arguments.containsKey("edit_bio")) {
        return false;
      }
      // The flag is compared before the action id; for example, true against false is unequal even
      // though the ids match.
      if (getEditBio() != that.getEditBio()) {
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
      // With editBio true, this gives 31 * 1 + 1 = 32, and the next line gives 32 * 31 + actionId.
      result = 31 * result + (getEditBio() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToEditProfileFragment(actionId=" + getActionId() + "){"
          + "editBio=" + getEditBio()
          + "}";
    }
  }
}
