/*
 * Describes the navigation action R.id.action_add_to_rename with four arguments: type,
 * previousName, folderId and loggedName. The static factory actionAddToRename creates an
 * ActionAddToRename, whose constructor throws on a null string; chained setters can then replace
 * individual values. Everything is kept in one raw HashMap, getArguments turns it into a Bundle
 * using putString or putInt per key, and equals, hashCode and toString cover all four values plus
 * the action id.
 */
package ru.velvobex.android.ui.screens.favorite.bottom_sheet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;

public class BottomSheetFolderChooserDirections {
  /**
   * Not instantiable; the class exists to hold the static factory.
   */
  private BottomSheetFolderChooserDirections() {
  }

  /**
   * Hands all four values to the constructor, which does the null checks.
   */
  @NonNull
  public static ActionAddToRename actionAddToRename(@NonNull String type,
      @NonNull String previousName, int folderId, @NonNull String loggedName) {
    return new ActionAddToRename(type, previousName, folderId, loggedName);
  }

  public static class ActionAddToRename implements NavDirections {
    /**
     * Raw map from argument name to value; strings are stored as String and folderId as a boxed
     * Integer, matching the getters' casts.
     */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("CharsetObjectCanBeUsed")
    private ActionAddToRename(@NonNull String type, @NonNull String previousName, int folderId,
        @NonNull String loggedName) {
      // Values are checked and stored one at a time, so a null loggedName throws after the first
      // three are stored, but that object is never returned.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      // folderId is boxed without any check, so zero, negative and large values are all accepted.
      this.arguments.put("folderId", folderId);
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public ActionAddToRename setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      // put overwrites, so a repeated setter call keeps only the newest value.
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public ActionAddToRename setPreviousName(@NonNull String previousName) {
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      return this;
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public ActionAddToRename setFolderId(int folderId) {
      // Stores a boxed Integer, which the (int) casts in getArguments and getFolderId unbox.
      this.arguments.put("folderId", folderId);
      return this;
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public ActionAddToRename setLoggedName(@NonNull String loggedName) {
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
      return this;
    }

    @Override
    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public Bundle getArguments() {
      // Creates a new Bundle on each call, so edits to the returned Bundle never change this map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("previousName")) {
        String previousName = (String) arguments.get("previousName");
        __result.putString("previousName", previousName);
      }
      if (arguments.containsKey("folderId")) {
        int folderId = (int) arguments.get("folderId");
        __result.putInt("folderId", folderId);
      }
      if (arguments.containsKey("loggedName")) {
        String loggedName = (String) arguments.get("loggedName");
        __result.putString("loggedName", loggedName);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
    @NonNull
    public String getPreviousName() {
      return (String) arguments.get("previousName");
    }

    @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
    public int getFolderId() {
      // folderId is always stored by the constructor, so this unboxing cast always finds a value.
      return (int) arguments.get("folderId");
    }

    @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
    @NonNull
    public String getLoggedName() {
      return (String) arguments.get("loggedName");
    }

    @Override
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddToRename that = (ActionAddToRename) object;
      // Each argument is compared for presence and then for value, in the same order that hashCode
      // folds them.
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("previousName") != that.arguments.containsKey("previousName")) {
        return false;
      }
      if (getPreviousName() != null ? !getPreviousName().equals(that.getPreviousName()) : that.getPreviousName() != null) {
        return false;
      }
      if (arguments.containsKey("folderId") != that.arguments.containsKey("folderId")) {
        return false;
      }
      // folderId is compared as a primitive int, so no null handling is needed.
      if (getFolderId() != that.getFolderId()) {
        return false;
      }
      if (arguments.containsKey("loggedName") != that.arguments.containsKey("loggedName")) {
        return false;
      }
      if (getLoggedName() != null ? !getLoggedName().equals(that.getLoggedName()) : that.getLoggedName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPreviousName() != null ? getPreviousName().hashCode() : 0);
      // folderId enters the hash as its raw int value; for example, with a running result of 10
      // and folderId 4 this step gives 31 * 10 + 4 = 314, and int overflow simply wraps.
      result = 31 * result + getFolderId();
      result = 31 * result + (getLoggedName() != null ? getLoggedName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public String toString() {
      return "ActionAddToRename(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", previousName=" + getPreviousName()
          + ", folderId=" + getFolderId()
          + ", loggedName=" + getLoggedName()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id from the app's R class; it is the same for every instance, so the action id
      // check in equals never tells two instances apart.
      return R.id.action_add_to_rename;
    }
  }
}
