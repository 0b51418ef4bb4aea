/*
 * Builds the navigation actions available from the folder management screen. Both local actions
 * store their values in a HashMap keyed by argument name. Each reference-type value is
 * null-checked at construction and in its setter, and getArguments turns the map into a Bundle
 * when NavController asks. The remaining factories forward to FavoritesDirections, so graph-wide
 * actions can be reached through this class as well. equals, hashCode and toString combine the
 * stored arguments with the action id.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.FavoritesDirections;
import ru.velvobex.android.R;

/**
 * Actions from foldersManagementFragment (navigation graph favorites).
 */
public class FoldersManagementFragmentDirections {
  private FoldersManagementFragmentDirections() {
  }

  /**
   * name is the only argument. Null throws IllegalArgumentException despite the annotation,
   * because Java callers are not checked by the compiler.
   */
  @NonNull
  public static ActionManagementToSettings actionManagementToSettings(@NonNull String name) {
    return new ActionManagementToSettings(name);
  }

  /**
   * All four values are required. folderId is an int, so it needs no null check.
   */
  @NonNull
  public static ActionManagementToCreate actionManagementToCreate(@NonNull String type, @NonNull String previousName, int folderId, @NonNull String loggedName) {
    return new ActionManagementToCreate(type, previousName, folderId, loggedName);
  }

  /**
   * Delegates to FavoritesDirections, so the object and its action id are those of the favorites
   * graph's global action.
   */
  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return FavoritesDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return FavoritesDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return FavoritesDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return FavoritesDirections.actionPageRecipeGraphSelf();
  }

  /**
   * Returns FavoritesDirections' own nested type, so its arguments are set through that type's
   * setters.
   */
  @NonNull
  public static FavoritesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    return FavoritesDirections.actionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static FavoritesDirections.ActionAddToFavorite actionAddToFavorite(
      @NonNull String loggedActionName) {
    return FavoritesDirections.actionAddToFavorite(loggedActionName);
  }

  public static class ActionManagementToSettings implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always fills the key, so the
     * containsKey checks below hold for every instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionManagementToSettings(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    /**
     * Overwrites the entry and returns this, so calls can be chained before navigating.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionManagementToSettings setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setter used after an earlier call shows up in
      // the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_management_to_settings;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes, so an instance of a subclass never equals one of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManagementToSettings that = (ActionManagementToSettings) object;
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      // Null-safe comparison of the names; with the checks above, both sides hold strings.
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
        return false;
      }
      // Two instances of this class share one constant action id, so this check never decides the
      // result here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses 31 as the multiplier over the same fields equals compares: result = 31 * (31 +
      // name.hashCode()) + actionId.
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionManagementToSettings(actionId=" + getActionId() + "){"
          + "name=" + getName()
          + "}";
    }
  }

  public static class ActionManagementToCreate implements NavDirections {
    /**
     * Holds type, previousName, folderId and loggedName. The constructor fills all four keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionManagementToCreate(@NonNull String type, @NonNull String previousName, int folderId, @NonNull String loggedName) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      // folderId is autoboxed to Integer in the raw map, and getFolderId unboxes it.
      this.arguments.put("folderId", folderId);
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionManagementToCreate setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionManagementToCreate setPreviousName(@NonNull String previousName) {
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionManagementToCreate setFolderId(int folderId) {
      // Accepts any int, including zero or negative ids; nothing here checks the range.
      this.arguments.put("folderId", folderId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionManagementToCreate setLoggedName(@NonNull String loggedName) {
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
        // The unboxing cast succeeds because the constructor always stores folderId.
        int folderId = (int) arguments.get("folderId");
        __result.putInt("folderId", folderId);
      }
      if (arguments.containsKey("loggedName")) {
        String loggedName = (String) arguments.get("loggedName");
        __result.putString("loggedName", loggedName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_management_to_create;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreviousName() {
      return (String) arguments.get("previousName");
    }

    @SuppressWarnings("unchecked")
    public int getFolderId() {
      // Casting a missing entry would throw NullPointerException, but the constructor always
      // stores folderId.
      return (int) arguments.get("folderId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedName() {
      return (String) arguments.get("loggedName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManagementToCreate that = (ActionManagementToCreate) object;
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
      // Compared as primitives, after the key check has confirmed both sides hold the value.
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
    public int hashCode() {
      int result = 1;
      // Fields enter the hash in the same order equals checks them; folderId is added as its int
      // value.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPreviousName() != null ? getPreviousName().hashCode() : 0);
      result = 31 * result + getFolderId();
      result = 31 * result + (getLoggedName() != null ? getLoggedName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // With folderId 3 the output looks like ActionManagementToCreate(actionId=<id>){type=...,
      // previousName=..., folderId=3, loggedName=...}.
      return "ActionManagementToCreate(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", previousName=" + getPreviousName()
          + ", folderId=" + getFolderId()
          + ", loggedName=" + getLoggedName()
          + "}";
    }
  }
}
