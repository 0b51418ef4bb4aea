/*
 * Builds the navigation actions that lead away from the favorites screen. Each static factory does
 * one of three things: it forwards to FavoritesDirections, wraps a bare action id in
 * ActionOnlyNavDirections, or constructs one of the five nested classes below. Each nested class
 * keeps its arguments in a private map, keyed by the same strings it later writes into the Bundle.
 * getArguments, the getters, equals, hashCode and toString all read that one map. Setters change
 * the map in place and return the same object for chaining. Null strings are rejected with
 * IllegalArgumentException, both when the object is built and in the setters.
 */
package ru.velvobex.android.ui.screens.favorite;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.FavoritesDirections;
import ru.velvobex.android.R;

public class FavoriteFragmentDirections {
  /**
   * Private, so the class is reached only through its static methods.
   */
  private FavoriteFragmentDirections() {
  }

  /**
   * Returns a new mutable direction holding all three arguments, so its getters never meet a
   * missing key.
   */
  @NonNull
  public static ActionFavoriteFragmentToPageFragment actionFavoriteFragmentToPageFragment(
      int postId, @NonNull String action, boolean fromFavorite) {
    return new ActionFavoriteFragmentToPageFragment(postId, action, fromFavorite);
  }

  @NonNull
  public static NavDirections actionPageGraphSelf() {
    return FavoritesDirections.actionPageGraphSelf();
  }

  @NonNull
  public static NavDirections actionCategoryGraph() {
    return FavoritesDirections.actionCategoryGraph();
  }

  @NonNull
  public static NavDirections toProfile() {
    // Carries only the action id. ActionOnlyNavDirections gives an empty argument Bundle, so the
    // profile destination receives no values.
    return new ActionOnlyNavDirections(R.id.to_profile);
  }

  @NonNull
  public static FavoritesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String description) {
    return FavoritesDirections.actionRemoveFromFavorite(description);
  }

  @NonNull
  public static NavDirections actionPageRecipeGraphSelf() {
    return FavoritesDirections.actionPageRecipeGraphSelf();
  }

  @NonNull
  public static FavoriteToSettings favoriteToSettings(int fromTab) {
    return new FavoriteToSettings(fromTab);
  }

  @NonNull
  public static NavDirections toNotifications() {
    return new ActionOnlyNavDirections(R.id.to_notifications);
  }

  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting, @NonNull String loginWithFragmentName) {
    // Builds this class's own nested type rather than forwarding. Because equals compares
    // getClass, the result never equals the object CommentsGraphDirections returns for the same
    // two arguments.
    return new ActionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  @NonNull
  public static FavoritesDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String description) {
    return FavoritesDirections.actionAddToFavorite(description);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCommentsFragment() {
    return FavoritesDirections.actionHomeFragmentToCommentsFragment();
  }

  @NonNull
  public static ActionFavoriteFragmentToCommentsFragment actionFavoriteFragmentToCommentsFragment(
      int postId, @NonNull String postTitle, @NonNull String postSlug) {
    // Both strings are checked in parameter order inside the constructor, so a null postTitle
    // throws before postSlug is looked at.
    return new ActionFavoriteFragmentToCommentsFragment(postId, postTitle, postSlug);
  }

  @NonNull
  public static NavDirections actionFavoriteToManagement() {
    // Like toProfile, this passes no arguments with the action id.
    return new ActionOnlyNavDirections(R.id.action_favorite_to_management);
  }

  @NonNull
  public static ActionFavoriteToCreate actionFavoriteToCreate(@NonNull String type,
      @NonNull String previousName, int folderId, @NonNull String loggedName) {
    // The constructor checks type, then previousName, then loggedName; the first null found
    // decides which message is thrown.
    return new ActionFavoriteToCreate(type, previousName, folderId, loggedName);
  }

  /**
   * Sends a post id, an action string and a favorite flag to the page destination under snake_case
   * keys.
   */
  public static class ActionFavoriteFragmentToPageFragment implements NavDirections {
    /**
     * A raw map from Bundle key to boxed value. The private constructor fills every key, so each
     * containsKey check below is true for any instance made by the factory.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoriteFragmentToPageFragment(int postId, @NonNull String action, boolean fromFavorite) {
      // post_id is stored before action is checked. If that check throws, the half-built object is
      // dropped and no caller sees it.
      this.arguments.put("post_id", postId);
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action", action);
      this.arguments.put("from_favorite", fromFavorite);
    }

    @NonNull
    public ActionFavoriteFragmentToPageFragment setPostId(int postId) {
      this.arguments.put("post_id", postId);
      return this;
    }

    @NonNull
    public ActionFavoriteFragmentToPageFragment setAction(@NonNull String action) {
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action", action);
      return this;
    }

    @NonNull
    public ActionFavoriteFragmentToPageFragment setFromFavorite(boolean fromFavorite) {
      this.arguments.put("from_favorite", fromFavorite);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Each value goes in with the Bundle type that matches its Java type. The destination must
      // read post_id as int, action as String and from_favorite as boolean under these exact keys.
      if (arguments.containsKey("post_id")) {
        int postId = (int) arguments.get("post_id");
        __outArguments.putInt("post_id", postId);
      }
      if (arguments.containsKey("action")) {
        String action = (String) arguments.get("action");
        __outArguments.putString("action", action);
      }
      if (arguments.containsKey("from_favorite")) {
        boolean fromFavorite = (boolean) arguments.get("from_favorite");
        __outArguments.putBoolean("from_favorite", fromFavorite);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoriteFragment_to_pageFragment;
    }

    public int getPostId() {
      // The cast unboxes the stored Integer. It could throw NullPointerException only if the key
      // were absent, which the constructor rules out.
      return (int) arguments.get("post_id");
    }

    @NonNull
    public String getAction() {
      return (String) arguments.get("action");
    }

    public boolean getFromFavorite() {
      return (boolean) arguments.get("from_favorite");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoriteFragmentToPageFragment that = (ActionFavoriteFragmentToPageFragment) object;
      // Key presence is compared before each value, so two objects that hold different keys are
      // unequal. Values then match with ==, or with String.equals for action.
      if (arguments.containsKey("post_id") != that.arguments.containsKey("post_id")) {
        return false;
      }
      if (getPostId() != that.getPostId()) {
        return false;
      }
      if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
        return false;
      }
      if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
        return false;
      }
      if (arguments.containsKey("from_favorite") != that.arguments.containsKey("from_favorite")) {
        return false;
      }
      if (getFromFavorite() != that.getFromFavorite()) {
        return false;
      }
      // Always true for two instances of this class, since getActionId returns a constant; a
      // mismatch here could only come from the class check above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields in the same order that equals checks them. For postId 5, action "a" (hash
      // 97) and fromFavorite true: 31+5=36, 36*31+97=1213, 1213*31+1=37604, then 37604*31 plus the
      // action id. The sum wraps silently on int overflow.
      int result = 1;
      result = 31 * result + getPostId();
      result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
      result = 31 * result + (getFromFavorite() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionFavoriteFragmentToPageFragment(actionId=<id>){postId=5,
      // action=a, fromFavorite=true}; this is meant for logs, not for parsing.
      return "ActionFavoriteFragmentToPageFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + ", action=" + getAction()
          + ", fromFavorite=" + getFromFavorite()
          + "}";
    }
  }

  /**
   * Carries one int to settings under the camelCase key fromTab, unlike the snake_case keys of the
   * page and comments actions.
   */
  public static class FavoriteToSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FavoriteToSettings(int fromTab) {
      // No range check: zero, negative or any other int is stored as given.
      this.arguments.put("fromTab", fromTab);
    }

    @NonNull
    public FavoriteToSettings setFromTab(int fromTab) {
      this.arguments.put("fromTab", fromTab);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always present for factory-built instances, so the Bundle always holds fromTab as an int.
      if (arguments.containsKey("fromTab")) {
        int fromTab = (int) arguments.get("fromTab");
        __outArguments.putInt("fromTab", fromTab);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.favorite_to_settings;
    }

    public int getFromTab() {
      return (int) arguments.get("fromTab");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FavoriteToSettings that = (FavoriteToSettings) object;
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
      int result = 1;
      // For fromTab 2: 31*1+2=33, then 33*31=1023 plus the action id.
      result = 31 * result + getFromTab();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: FavoriteToSettings(actionId=<id>){fromTab=2}.
      return "FavoriteToSettings(actionId=" + getActionId() + "){"
          + "fromTab=" + getFromTab()
          + "}";
    }
  }

  /**
   * Opens the auth dialog with a setting flag and a fragment-name string; this is a separate class
   * from the one CommentsGraphDirections returns.
   */
  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalToDialogAuthFragment(boolean isFromSetting, @NonNull String loginWithFragmentName) {
      // The boolean is stored first; only loginWithFragmentName can make the constructor throw.
      this.arguments.put("isFromSetting", isFromSetting);
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @NonNull
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @NonNull
    public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(
        @NonNull String loginWithFragmentName) {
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
      Bundle __outArguments = new Bundle();
      // The dialog must read isFromSetting as boolean and loginWithFragmentName as String under
      // these camelCase keys.
      if (arguments.containsKey("isFromSetting")) {
        boolean isFromSetting = (boolean) arguments.get("isFromSetting");
        __outArguments.putBoolean("isFromSetting", isFromSetting);
      }
      if (arguments.containsKey("loginWithFragmentName")) {
        String loginWithFragmentName = (String) arguments.get("loginWithFragmentName");
        __outArguments.putString("loginWithFragmentName", loginWithFragmentName);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_to_dialog_auth_fragment;
    }

    public boolean getIsFromSetting() {
      return (boolean) arguments.get("isFromSetting");
    }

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
      // Same pattern as the other classes: presence, then value, for each key in declaration
      // order.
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
      // A boolean adds 1 or 0. With isFromSetting false and a name hashing to h, the steps are
      // 31*1+0=31, then 31*31+h=961+h, then that times 31 plus the action id.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionGlobalToDialogAuthFragment(actionId=<id>){isFromSetting=false,
      // loginWithFragmentName=<name>}.
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + ", loginWithFragmentName=" + getLoginWithFragmentName()
          + "}";
    }
  }

  /**
   * Sends a post's id, title and slug to the comments destination.
   */
  public static class ActionFavoriteFragmentToCommentsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoriteFragmentToCommentsFragment(int postId, @NonNull String postTitle,
        @NonNull String postSlug) {
      // post_id is an int, so it needs no null check; only the two strings are guarded.
      this.arguments.put("post_id", postId);
      if (postTitle == null) {
        // The message names the Bundle key post_title rather than the Java parameter; the setters
        // use the same wording.
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_title", postTitle);
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_slug", postSlug);
    }

    @NonNull
    public ActionFavoriteFragmentToCommentsFragment setPostId(int postId) {
      this.arguments.put("post_id", postId);
      return this;
    }

    @NonNull
    public ActionFavoriteFragmentToCommentsFragment setPostTitle(@NonNull String postTitle) {
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_title", postTitle);
      return this;
    }

    @NonNull
    public ActionFavoriteFragmentToCommentsFragment setPostSlug(@NonNull String postSlug) {
      if (postSlug == null) {
        // A null here leaves the previous slug in place, because the throw happens before put.
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_slug", postSlug);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Three entries are written: post_id as int, then post_title and post_slug as String.
      if (arguments.containsKey("post_id")) {
        int postId = (int) arguments.get("post_id");
        __outArguments.putInt("post_id", postId);
      }
      if (arguments.containsKey("post_title")) {
        String postTitle = (String) arguments.get("post_title");
        __outArguments.putString("post_title", postTitle);
      }
      if (arguments.containsKey("post_slug")) {
        String postSlug = (String) arguments.get("post_slug");
        __outArguments.putString("post_slug", postSlug);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favoriteFragment_to_commentsFragment;
    }

    public int getPostId() {
      return (int) arguments.get("post_id");
    }

    @NonNull
    public String getPostTitle() {
      return (String) arguments.get("post_title");
    }

    @NonNull
    public String getPostSlug() {
      return (String) arguments.get("post_slug");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoriteFragmentToCommentsFragment that = (ActionFavoriteFragmentToCommentsFragment) object;
      if (arguments.containsKey("post_id") != that.arguments.containsKey("post_id")) {
        return false;
      }
      if (getPostId() != that.getPostId()) {
        return false;
      }
      if (arguments.containsKey("post_title") != that.arguments.containsKey("post_title")) {
        return false;
      }
      // Titles match by content, not identity, so two titles built separately with equal text
      // count as equal.
      if (getPostTitle() != null ? !getPostTitle().equals(that.getPostTitle()) : that.getPostTitle() != null) {
        return false;
      }
      if (arguments.containsKey("post_slug") != that.arguments.containsKey("post_slug")) {
        return false;
      }
      if (getPostSlug() != null ? !getPostSlug().equals(that.getPostSlug()) : that.getPostSlug() != null) {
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
      // Combines id, title hash, slug hash and action id, in the same order that equals checks
      // them.
      result = 31 * result + getPostId();
      result = 31 * result + (getPostTitle() != null ? getPostTitle().hashCode() : 0);
      result = 31 * result + (getPostSlug() != null ? getPostSlug().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionFavoriteToCommentsFragment(actionId=<id>){postId=5,
      // postTitle=<title>, postSlug=<slug>}.
      return "ActionFavoriteFragmentToCommentsFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + ", postTitle=" + getPostTitle()
          + ", postSlug=" + getPostSlug()
          + "}";
    }
  }

  /**
   * Opens a create screen with three strings and one folder id, all stored under camelCase keys.
   */
  public static class ActionFavoriteToCreate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoriteToCreate(@NonNull String type, @NonNull String previousName, int folderId,
        @NonNull String loggedName) {
      // Each string is checked immediately before it is stored, so a null loggedName throws after
      // type, previousName and folderId are already in the map; that object is then discarded.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      // No range check: a zero or negative folder id is passed on unchanged.
      this.arguments.put("folderId", folderId);
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
    }

    @NonNull
    public ActionFavoriteToCreate setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionFavoriteToCreate setPreviousName(@NonNull String previousName) {
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      return this;
    }

    @NonNull
    public ActionFavoriteToCreate setFolderId(int folderId) {
      this.arguments.put("folderId", folderId);
      return this;
    }

    @NonNull
    public ActionFavoriteToCreate setLoggedName(@NonNull String loggedName) {
      if (loggedName == null) {
        // A failing setter leaves the earlier loggedName intact, because put is never reached.
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outArguments.putString("type", type);
      }
      if (arguments.containsKey("previousName")) {
        String previousName = (String) arguments.get("previousName");
        __outArguments.putString("previousName", previousName);
      }
      // folderId is the only int here; the destination must read it with the int getter, while the
      // other three keys hold Strings.
      if (arguments.containsKey("folderId")) {
        int folderId = (int) arguments.get("folderId");
        __outArguments.putInt("folderId", folderId);
      }
      if (arguments.containsKey("loggedName")) {
        String loggedName = (String) arguments.get("loggedName");
        __outArguments.putString("loggedName", loggedName);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_favorite_to_create;
    }

    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @NonNull
    public String getPreviousName() {
      return (String) arguments.get("previousName");
    }

    public int getFolderId() {
      // Safe to unbox for factory-built objects, since the constructor always stores folderId.
      return (int) arguments.get("folderId");
    }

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
      ActionFavoriteToCreate that = (ActionFavoriteToCreate) object;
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
      // The int value is compared with ==, while the three strings use equals.
      if (arguments.containsKey("folderId") != that.arguments.containsKey("folderId")) {
        return false;
      }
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
      // Four fields and the action id are folded in turn. For type "a" (97), previousName "b" (98)
      // and folderId 0, the steps are 31+97=128, 128*31+98=4066, 4066*31+0=126046, then the
      // loggedName hash and the action id follow.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPreviousName() != null ? getPreviousName().hashCode() : 0);
      result = 31 * result + getFolderId();
      result = 31 * result + (getLoggedName() != null ? getLoggedName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionFavoriteToCreate(actionId=<id>){type=a, previousName=b, folderId=0,
      // loggedName=<name>}.
      return "ActionFavoriteToCreate(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", previousName=" + getPreviousName()
          + ", folderId=" + getFolderId()
          + ", loggedName=" + getLoggedName()
          + "}";
    }
  }
}
