/*
 * Builds the navigation actions that leave the page screen, each as a NavDirections object that
 * pairs an action id with its arguments. Each static factory returns a new action object. The two
 * favorite actions come from PageGraphDirections, while the other four are nested classes here.
 * Each nested class keeps its arguments in a private map filled by its constructor and setters,
 * turns them into a Bundle in getArguments, and compares instances by argument values plus action
 * id. Setters change the instance in place and return it, so calls can be chained before the
 * object is handed to navigation.
 */
package ru.velvobex.android.ui.screens.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.PageGraphDirections;
import ru.velvobex.android.R;

/**
 * Actions from pageFragment (navigation graph page_graph).
 */
public class PageFragmentDirections {
  /**
   * Only the static factories are meant to be used; this class holds no state.
   */
  private PageFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(boolean isFromSetting, @NonNull String loginWithFragmentName) {
    // Both arguments are required here; a null loginWithFragmentName throws
    // IllegalArgumentException from the constructor.
    return new ActionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }

  @NonNull
  public static ActionPageFragmentToCommentsFragment actionPageFragmentToCommentsFragment(int postId, @NonNull String postTitle, @NonNull String postSlug) {
    // postTitle and postSlug must be non-null; postId is a primitive and accepts any int.
    return new ActionPageFragmentToCommentsFragment(postId, postTitle, postSlug);
  }

  @NonNull
  public static ActionPageFragmentToZoomImageDialogFragment actionPageFragmentToZoomImageDialogFragment(@NonNull String imageUrl) {
    return new ActionPageFragmentToZoomImageDialogFragment(imageUrl);
  }

  @NonNull
  public static ActionPageToNote actionPageToNote(@NonNull String title, @NonNull String link) {
    return new ActionPageToNote(title, link);
  }

  /**
   * Delegates to PageGraphDirections and returns its action type unchanged, so the result is the
   * same as calling that class directly.
   */
  @NonNull
  public static PageGraphDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String loggedActionName) {
    return PageGraphDirections.actionRemoveFromFavorite(loggedActionName);
  }

  @NonNull
  public static PageGraphDirections.ActionAddToFavorite actionAddToFavorite(
      @NonNull String loggedActionName) {
    return PageGraphDirections.actionAddToFavorite(loggedActionName);
  }

  public static class ActionGlobalToDialogAuthFragment implements NavDirections {
    /**
     * Holds a Boolean under "isFromSetting" and a String under "loginWithFragmentName"; the only
     * constructor stores both keys, and no method removes them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalToDialogAuthFragment(boolean isFromSetting, @NonNull String loginWithFragmentName) {
      // isFromSetting is stored before the null check on the name, but when that check throws the
      // constructor fails, so no half-filled object escapes.
      this.arguments.put("isFromSetting", isFromSetting);
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean isFromSetting) {
      // Replaces the value in this same object rather than returning a copy, so any holder of the
      // reference sees the change.
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(@NonNull String loginWithFragmentName) {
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
      // Each key is written only if present; since both are always stored, the bundle ends up with
      // one boolean and one string entry.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFromSetting")) {
        // The cast unboxes the Boolean stored by the constructor or setter.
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
      // Unboxing would throw NullPointerException on a missing key, which cannot occur here
      // because the constructor always stores it.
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
      // Each argument is compared first by presence and then by value; the action id comes last,
      // though it is fixed per class and so matches whenever the classes match.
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
      // A boolean adds 1 or 0. With isFromSetting true and name "a" (hash 97): 31 + 1 = 32, then
      // 32 × 31 + 97 = 1089, then 1089 × 31 + action id = 33759 + action id.
      result = 31 * result + (getIsFromSetting() ? 1 : 0);
      result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is part of the text, so log output tells the actions apart.
      return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){"
          + "isFromSetting=" + getIsFromSetting()
          + ", loginWithFragmentName=" + getLoginWithFragmentName()
          + "}";
    }
  }

  public static class ActionPageFragmentToCommentsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPageFragmentToCommentsFragment(int postId, @NonNull String postTitle, @NonNull String postSlug) {
      // The keys are snake_case ("post_id", "post_title", "post_slug") while the Java names are
      // camelCase; the receiving screen must read these exact keys, and the error messages name
      // them the same way.
      this.arguments.put("post_id", postId);
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_title", postTitle);
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_slug", postSlug);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageFragmentToCommentsFragment setPostId(int postId) {
      // The int is boxed into the map and unboxed again in getArguments and getPostId.
      this.arguments.put("post_id", postId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageFragmentToCommentsFragment setPostTitle(@NonNull String postTitle) {
      // The null check on every setter keeps the @NonNull getters from returning null after
      // construction.
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_title", postTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageFragmentToCommentsFragment setPostSlug(@NonNull String postSlug) {
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_slug", postSlug);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are set by the constructor, so the bundle carries an int and two strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("post_id")) {
        int postId = (int) arguments.get("post_id");
        __result.putInt("post_id", postId);
      }
      if (arguments.containsKey("post_title")) {
        String postTitle = (String) arguments.get("post_title");
        __result.putString("post_title", postTitle);
      }
      if (arguments.containsKey("post_slug")) {
        String postSlug = (String) arguments.get("post_slug");
        __result.putString("post_slug", postSlug);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation controller resolves this id in the graph to find the comments destination.
      return R.id.action_pageFragment_to_commentsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPostId() {
      return (int) arguments.get("post_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPostTitle() {
      return (String) arguments.get("post_title");
    }

    @SuppressWarnings("unchecked")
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
      ActionPageFragmentToCommentsFragment that = (ActionPageFragmentToCommentsFragment) object;
      if (arguments.containsKey("post_id") != that.arguments.containsKey("post_id")) {
        return false;
      }
      // Primitive ints are compared with != directly, so no null handling is needed for postId.
      if (getPostId() != that.getPostId()) {
        return false;
      }
      if (arguments.containsKey("post_title") != that.arguments.containsKey("post_title")) {
        return false;
      }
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
      // postId is added without hashing, so postId 5 gives 31 + 5 = 36 as the first step; the
      // title hash, slug hash and action id are then folded in, in that order.
      result = 31 * result + getPostId();
      result = 31 * result + (getPostTitle() != null ? getPostTitle().hashCode() : 0);
      result = 31 * result + (getPostSlug() != null ? getPostSlug().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPageFragmentToCommentsFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + ", postTitle=" + getPostTitle()
          + ", postSlug=" + getPostSlug()
          + "}";
    }
  }

  public static class ActionPageFragmentToZoomImageDialogFragment implements NavDirections {
    /**
     * Stores one non-null String under "imageUrl".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPageFragmentToZoomImageDialogFragment(@NonNull String imageUrl) {
      // Together with the same check in setImageUrl, this makes getImageUrl non-null for every
      // instance a caller can obtain, since the constructor is private.
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageFragmentToZoomImageDialogFragment setImageUrl(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Produces a bundle with the single string entry "imageUrl".
      Bundle __result = new Bundle();
      if (arguments.containsKey("imageUrl")) {
        String imageUrl = (String) arguments.get("imageUrl");
        __result.putString("imageUrl", imageUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id the navigation controller follows to open the zoom dialog.
      return R.id.action_pageFragment_to_zoomImageDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImageUrl() {
      return (String) arguments.get("imageUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPageFragmentToZoomImageDialogFragment that = (ActionPageFragmentToZoomImageDialogFragment) object;
      if (arguments.containsKey("imageUrl") != that.arguments.containsKey("imageUrl")) {
        return false;
      }
      if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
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
      // For URL "a" (hash 97): 31 + 97 = 128, then 128 × 31 + action id = 3968 + action id.
      result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPageFragmentToZoomImageDialogFragment(actionId=" + getActionId() + "){"
          + "imageUrl=" + getImageUrl()
          + "}";
    }
  }

  public static class ActionPageToNote implements NavDirections {
    /**
     * Stores non-null Strings under "title" and "link".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPageToNote(@NonNull String title, @NonNull String link) {
      // title is checked before link, so when both are null the exception names title.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageToNote setTitle(@NonNull String title) {
      // Like the other setters, this mutates the object and returns it for chaining.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPageToNote setLink(@NonNull String link) {
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are stored by the constructor, so the bundle holds two string entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("link")) {
        String link = (String) arguments.get("link");
        __result.putString("link", link);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resolved by the navigation controller to reach the destination that reads "title" and
      // "link".
      return R.id.action_page_to_note;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLink() {
      return (String) arguments.get("link");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPageToNote that = (ActionPageToNote) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("link") != that.arguments.containsKey("link")) {
        return false;
      }
      if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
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
      // Title is folded in before link, so swapping the two values generally changes the hash even
      // though the same strings are used.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPageToNote(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", link=" + getLink()
          + "}";
    }
  }
}
