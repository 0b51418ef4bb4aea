/*
 * Holds the eight optional arguments of the page screen in one HashMap keyed by their Bundle
 * names. fromBundle and fromSavedStateHandle fill every key, using a default for any that is
 * absent. Builder lets code set only some keys, and toBundle and toSavedStateHandle apply the same
 * defaults on output, so both output forms always carry all eight keys. The defaults are 0 for
 * post_id, false for the three flags, an empty string for action and link_post_id, and -1 for
 * link_comment_id and folderId.
 */
package ru.velvobex.android.ui.screens.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PageFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed, and the primitive getters unbox them, so those getters need their key
   * present; instances from the two readers always have all eight keys.
   */
  private final HashMap arguments = new HashMap();

  private PageFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that builder leave this instance unchanged.
   */
  private PageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PageFragmentArgs __result = new PageFragmentArgs();
    bundle.setClassLoader(PageFragmentArgs.class.getClassLoader());
    // Each key is read independently, and absence never throws. Only a present key holding null
    // throws, and only for action and link_post_id, because the other keys are read as primitives.
    if (bundle.containsKey("post_id")) {
      int postId;
      postId = bundle.getInt("post_id");
      __result.arguments.put("post_id", postId);
    } else {
      __result.arguments.put("post_id", 0);
    }
    if (bundle.containsKey("from_push")) {
      boolean fromPush;
      fromPush = bundle.getBoolean("from_push");
      __result.arguments.put("from_push", fromPush);
    } else {
      __result.arguments.put("from_push", false);
    }
    if (bundle.containsKey("from_favorite")) {
      boolean fromFavorite;
      fromFavorite = bundle.getBoolean("from_favorite");
      __result.arguments.put("from_favorite", fromFavorite);
    } else {
      __result.arguments.put("from_favorite", false);
    }
    if (bundle.containsKey("action")) {
      String action;
      action = bundle.getString("action");
      // A bundle built with putString("action", null) reaches this branch and throws
      // IllegalArgumentException instead of falling back to the empty default.
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("action", action);
    } else {
      // An absent string key becomes an empty string rather than null, so the @NonNull string
      // getters hold for reader-made instances.
      __result.arguments.put("action", "");
    }
    if (bundle.containsKey("from_link")) {
      boolean fromLink;
      fromLink = bundle.getBoolean("from_link");
      __result.arguments.put("from_link", fromLink);
    } else {
      __result.arguments.put("from_link", false);
    }
    if (bundle.containsKey("link_post_id")) {
      String linkPostId;
      linkPostId = bundle.getString("link_post_id");
      if (linkPostId == null) {
        throw new IllegalArgumentException("Argument \"link_post_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("link_post_id", linkPostId);
    } else {
      __result.arguments.put("link_post_id", "");
    }
    if (bundle.containsKey("link_comment_id")) {
      int linkCommentId;
      linkCommentId = bundle.getInt("link_comment_id");
      __result.arguments.put("link_comment_id", linkCommentId);
    } else {
      // link_comment_id and folderId default to -1 while post_id defaults to 0, so a caller
      // testing whether a value was supplied must compare against the right default for each
      // field.
      __result.arguments.put("link_comment_id", -1);
    }
    if (bundle.containsKey("folderId")) {
      int folderId;
      folderId = bundle.getInt("folderId");
      __result.arguments.put("folderId", folderId);
    } else {
      __result.arguments.put("folderId", -1);
    }
    return __result;
  }

  @NonNull
  public static PageFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PageFragmentArgs __result = new PageFragmentArgs();
    // Mirrors fromBundle key by key with the same defaults; each value comes back as Object and is
    // unboxed into a primitive on assignment.
    if (savedStateHandle.contains("post_id")) {
      int postId;
      postId = savedStateHandle.get("post_id");
      __result.arguments.put("post_id", postId);
    } else {
      __result.arguments.put("post_id", 0);
    }
    if (savedStateHandle.contains("from_push")) {
      boolean fromPush;
      fromPush = savedStateHandle.get("from_push");
      __result.arguments.put("from_push", fromPush);
    } else {
      __result.arguments.put("from_push", false);
    }
    if (savedStateHandle.contains("from_favorite")) {
      boolean fromFavorite;
      fromFavorite = savedStateHandle.get("from_favorite");
      __result.arguments.put("from_favorite", fromFavorite);
    } else {
      __result.arguments.put("from_favorite", false);
    }
    if (savedStateHandle.contains("action")) {
      String action;
      action = savedStateHandle.get("action");
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("action", action);
    } else {
      __result.arguments.put("action", "");
    }
    if (savedStateHandle.contains("from_link")) {
      boolean fromLink;
      fromLink = savedStateHandle.get("from_link");
      __result.arguments.put("from_link", fromLink);
    } else {
      __result.arguments.put("from_link", false);
    }
    if (savedStateHandle.contains("link_post_id")) {
      String linkPostId;
      linkPostId = savedStateHandle.get("link_post_id");
      if (linkPostId == null) {
        throw new IllegalArgumentException("Argument \"link_post_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("link_post_id", linkPostId);
    } else {
      __result.arguments.put("link_post_id", "");
    }
    if (savedStateHandle.contains("link_comment_id")) {
      int linkCommentId;
      linkCommentId = savedStateHandle.get("link_comment_id");
      __result.arguments.put("link_comment_id", linkCommentId);
    } else {
      __result.arguments.put("link_comment_id", -1);
    }
    if (savedStateHandle.contains("folderId")) {
      int folderId;
      folderId = savedStateHandle.get("folderId");
      __result.arguments.put("folderId", folderId);
    } else {
      __result.arguments.put("folderId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPostId() {
    // Casting the stored Object to int unboxes the Integer put there by a reader or setter.
    return (int) arguments.get("post_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromPush() {
    return (boolean) arguments.get("from_push");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromFavorite() {
    return (boolean) arguments.get("from_favorite");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAction() {
    // Gives an empty string when action was absent from the source, and never null on reader-made
    // instances.
    return (String) arguments.get("action");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromLink() {
    return (boolean) arguments.get("from_link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLinkPostId() {
    return (String) arguments.get("link_post_id");
  }

  @SuppressWarnings("unchecked")
  public int getLinkCommentId() {
    return (int) arguments.get("link_comment_id");
  }

  @SuppressWarnings("unchecked")
  public int getFolderId() {
    return (int) arguments.get("folderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Unlike NoteBottomSheetArgs, every key is always written: a missing map entry is replaced by
    // the default the readers use. fromBundle(toBundle()) therefore yields all eight entries, even
    // from an instance built by a partly filled Builder.
    if (arguments.containsKey("post_id")) {
      int postId = (int) arguments.get("post_id");
      __result.putInt("post_id", postId);
    } else {
      __result.putInt("post_id", 0);
    }
    if (arguments.containsKey("from_push")) {
      boolean fromPush = (boolean) arguments.get("from_push");
      __result.putBoolean("from_push", fromPush);
    } else {
      __result.putBoolean("from_push", false);
    }
    if (arguments.containsKey("from_favorite")) {
      boolean fromFavorite = (boolean) arguments.get("from_favorite");
      __result.putBoolean("from_favorite", fromFavorite);
    } else {
      __result.putBoolean("from_favorite", false);
    }
    if (arguments.containsKey("action")) {
      String action = (String) arguments.get("action");
      __result.putString("action", action);
    } else {
      __result.putString("action", "");
    }
    if (arguments.containsKey("from_link")) {
      boolean fromLink = (boolean) arguments.get("from_link");
      __result.putBoolean("from_link", fromLink);
    } else {
      __result.putBoolean("from_link", false);
    }
    if (arguments.containsKey("link_post_id")) {
      String linkPostId = (String) arguments.get("link_post_id");
      __result.putString("link_post_id", linkPostId);
    } else {
      __result.putString("link_post_id", "");
    }
    if (arguments.containsKey("link_comment_id")) {
      int linkCommentId = (int) arguments.get("link_comment_id");
      __result.putInt("link_comment_id", linkCommentId);
    } else {
      __result.putInt("link_comment_id", -1);
    }
    if (arguments.containsKey("folderId")) {
      int folderId = (int) arguments.get("folderId");
      __result.putInt("folderId", folderId);
    } else {
      __result.putInt("folderId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same defaults as toBundle, so the Bundle and SavedStateHandle forms of one instance
    // match key for key.
    if (arguments.containsKey("post_id")) {
      int postId = (int) arguments.get("post_id");
      __result.set("post_id", postId);
    } else {
      __result.set("post_id", 0);
    }
    if (arguments.containsKey("from_push")) {
      boolean fromPush = (boolean) arguments.get("from_push");
      __result.set("from_push", fromPush);
    } else {
      __result.set("from_push", false);
    }
    if (arguments.containsKey("from_favorite")) {
      boolean fromFavorite = (boolean) arguments.get("from_favorite");
      __result.set("from_favorite", fromFavorite);
    } else {
      __result.set("from_favorite", false);
    }
    if (arguments.containsKey("action")) {
      String action = (String) arguments.get("action");
      __result.set("action", action);
    } else {
      __result.set("action", "");
    }
    if (arguments.containsKey("from_link")) {
      boolean fromLink = (boolean) arguments.get("from_link");
      __result.set("from_link", fromLink);
    } else {
      __result.set("from_link", false);
    }
    if (arguments.containsKey("link_post_id")) {
      String linkPostId = (String) arguments.get("link_post_id");
      __result.set("link_post_id", linkPostId);
    } else {
      __result.set("link_post_id", "");
    }
    if (arguments.containsKey("link_comment_id")) {
      int linkCommentId = (int) arguments.get("link_comment_id");
      __result.set("link_comment_id", linkCommentId);
    } else {
      __result.set("link_comment_id", -1);
    }
    if (arguments.containsKey("folderId")) {
      int folderId = (int) arguments.get("folderId");
      __result.set("folderId", folderId);
    } else {
      __result.set("folderId", -1);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PageFragmentArgs that = (PageFragmentArgs) object;
    // For each key, presence is compared before value, so two instances are equal only when they
    // hold the same keys with equal values. Primitives are compared with ==, and the strings with
    // equals.
    if (arguments.containsKey("post_id") != that.arguments.containsKey("post_id")) {
      return false;
    }
    if (getPostId() != that.getPostId()) {
      return false;
    }
    if (arguments.containsKey("from_push") != that.arguments.containsKey("from_push")) {
      return false;
    }
    if (getFromPush() != that.getFromPush()) {
      return false;
    }
    if (arguments.containsKey("from_favorite") != that.arguments.containsKey("from_favorite")) {
      return false;
    }
    if (getFromFavorite() != that.getFromFavorite()) {
      return false;
    }
    if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
      return false;
    }
    if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
      return false;
    }
    if (arguments.containsKey("from_link") != that.arguments.containsKey("from_link")) {
      return false;
    }
    if (getFromLink() != that.getFromLink()) {
      return false;
    }
    if (arguments.containsKey("link_post_id") != that.arguments.containsKey("link_post_id")) {
      return false;
    }
    if (getLinkPostId() != null ? !getLinkPostId().equals(that.getLinkPostId()) : that.getLinkPostId() != null) {
      return false;
    }
    if (arguments.containsKey("link_comment_id") != that.arguments.containsKey("link_comment_id")) {
      return false;
    }
    if (getLinkCommentId() != that.getLinkCommentId()) {
      return false;
    }
    if (arguments.containsKey("folderId") != that.arguments.containsKey("folderId")) {
      return false;
    }
    if (getFolderId() != that.getFolderId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each field is folded in with the 31-multiplier; booleans count as 1 or 0, strings by
    // hashCode, and int overflow wraps. An all-default instance reaches 1742810334 after
    // link_comment_id and -1807454495 after folderId, because both last steps overflow.
    result = 31 * result + getPostId();
    result = 31 * result + (getFromPush() ? 1 : 0);
    result = 31 * result + (getFromFavorite() ? 1 : 0);
    result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
    result = 31 * result + (getFromLink() ? 1 : 0);
    result = 31 * result + (getLinkPostId() != null ? getLinkPostId().hashCode() : 0);
    result = 31 * result + getLinkCommentId();
    result = 31 * result + getFolderId();
    return result;
  }

  @Override
  public String toString() {
    // Reads every field through the getters, so an empty action or linkPostId prints as nothing
    // after its equals sign.
    return "PageFragmentArgs{"
        + "postId=" + getPostId()
        + ", fromPush=" + getFromPush()
        + ", fromFavorite=" + getFromFavorite()
        + ", action=" + getAction()
        + ", fromLink=" + getFromLink()
        + ", linkPostId=" + getLinkPostId()
        + ", linkCommentId=" + getLinkCommentId()
        + ", folderId=" + getFolderId()
        + "}";
  }

  /**
   * Starts empty when made with the no-argument constructor, so build() may return an instance
   * that lacks keys. toBundle and toSavedStateHandle still fill defaults for those keys, but the
   * primitive getters need each key to be set first.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copying an instance made by a reader gives a builder with all eight keys, so single fields
     * can be changed while every getter still works.
     */
    public Builder(@NonNull PageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PageFragmentArgs build() {
      // build copies the map, so later setter calls do not alter instances already built.
      PageFragmentArgs result = new PageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPostId(int postId) {
      this.arguments.put("post_id", postId);
      return this;
    }

    @NonNull
    public Builder setFromPush(boolean fromPush) {
      this.arguments.put("from_push", fromPush);
      return this;
    }

    @NonNull
    public Builder setFromFavorite(boolean fromFavorite) {
      this.arguments.put("from_favorite", fromFavorite);
      return this;
    }

    /**
     * Only the two string setters check for null; the primitive setters cannot receive one.
     */
    @NonNull
    public Builder setAction(@NonNull String action) {
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action", action);
      return this;
    }

    @NonNull
    public Builder setFromLink(boolean fromLink) {
      this.arguments.put("from_link", fromLink);
      return this;
    }

    @NonNull
    public Builder setLinkPostId(@NonNull String linkPostId) {
      if (linkPostId == null) {
        throw new IllegalArgumentException("Argument \"link_post_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link_post_id", linkPostId);
      return this;
    }

    @NonNull
    public Builder setLinkCommentId(int linkCommentId) {
      this.arguments.put("link_comment_id", linkCommentId);
      return this;
    }

    @NonNull
    public Builder setFolderId(int folderId) {
      this.arguments.put("folderId", folderId);
      return this;
    }

    /**
     * These getters read and unbox the builder's own map, so on a fresh Builder() each needs its
     * matching setter called first.
     */
    public int getPostId() {
      return (int) arguments.get("post_id");
    }

    public boolean getFromPush() {
      return (boolean) arguments.get("from_push");
    }

    public boolean getFromFavorite() {
      return (boolean) arguments.get("from_favorite");
    }

    @NonNull
    public String getAction() {
      return (String) arguments.get("action");
    }

    public boolean getFromLink() {
      return (boolean) arguments.get("from_link");
    }

    @NonNull
    public String getLinkPostId() {
      return (String) arguments.get("link_post_id");
    }

    public int getLinkCommentId() {
      return (int) arguments.get("link_comment_id");
    }

    public int getFolderId() {
      return (int) arguments.get("folderId");
    }
  }
}
