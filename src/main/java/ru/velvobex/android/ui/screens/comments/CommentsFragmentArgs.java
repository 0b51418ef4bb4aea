/*
 * Holds the arguments for a comments destination: a required int post_id, required non-null
 * post_title and post_slug strings, and an optional int comment_id that defaults to 0. Values live
 * in a private HashMap keyed by the snake_case names, and the getters expose them under camelCase
 * names. fromBundle and fromSavedStateHandle validate and fill the map, the Builder creates it
 * from the three required values, and toBundle and toSavedStateHandle write it back. After either
 * factory, comment_id is always present, since a missing key is stored as 0.
 */
package ru.velvobex.android.ui.screens.comments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommentsFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed (Integer, String) under the snake_case keys, and the getters cast them
   * back. Each key must therefore hold the matching type.
   */
  private final HashMap arguments = new HashMap();

  private CommentsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CommentsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommentsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CommentsFragmentArgs __result = new CommentsFragmentArgs();
    // Sets this class's loader on the bundle before reading, so parcelled contents unparcel with
    // the app's loader.
    bundle.setClassLoader(CommentsFragmentArgs.class.getClassLoader());
    // Checks the required keys in the order post_id, post_title, post_slug; the first one missing
    // throws IllegalArgumentException.
    if (bundle.containsKey("post_id")) {
      int postId;
      postId = bundle.getInt("post_id");
      __result.arguments.put("post_id", postId);
    } else {
      throw new IllegalArgumentException("Required argument \"post_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("post_title")) {
      String postTitle;
      // getString yields null for a key holding null or a non-String value. That is rejected here,
      // distinct from the missing-key error.
      postTitle = bundle.getString("post_title");
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post_title", postTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"post_title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("post_slug")) {
      String postSlug;
      postSlug = bundle.getString("post_slug");
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post_slug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"post_slug\" is missing and does not have an android:defaultValue");
    }
    // comment_id is the only optional key: when it is missing, 0 is stored. For example, a bundle
    // with post_id 7 plus title and slug yields commentId 0.
    if (bundle.containsKey("comment_id")) {
      int commentId;
      commentId = bundle.getInt("comment_id");
      __result.arguments.put("comment_id", commentId);
    } else {
      __result.arguments.put("comment_id", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommentsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CommentsFragmentArgs __result = new CommentsFragmentArgs();
    if (savedStateHandle.contains("post_id")) {
      int postId;
      // The stored object is unboxed on assignment, so the key must hold an Integer.
      postId = savedStateHandle.get("post_id");
      __result.arguments.put("post_id", postId);
    } else {
      throw new IllegalArgumentException("Required argument \"post_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("post_title")) {
      String postTitle;
      postTitle = savedStateHandle.get("post_title");
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post_title", postTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"post_title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("post_slug")) {
      String postSlug;
      postSlug = savedStateHandle.get("post_slug");
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post_slug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"post_slug\" is missing and does not have an android:defaultValue");
    }
    // Applies the same default of 0 as fromBundle when comment_id is absent.
    if (savedStateHandle.contains("comment_id")) {
      int commentId;
      commentId = savedStateHandle.get("comment_id");
      __result.arguments.put("comment_id", commentId);
    } else {
      __result.arguments.put("comment_id", 0);
    }
    return __result;
  }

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

  public int getCommentId() {
    return (int) arguments.get("comment_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Required keys are written only if present; instances from either factory or the
    // three-argument Builder always have all three.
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
    // A missing comment_id is written as 0, matching the factories' default. This can happen with
    // a three-argument Builder instance on which setCommentId was never called, and reading the
    // bundle back then gives commentId 0.
    if (arguments.containsKey("comment_id")) {
      int commentId = (int) arguments.get("comment_id");
      __result.putInt("comment_id", commentId);
    } else {
      __result.putInt("comment_id", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("post_id")) {
      int postId = (int) arguments.get("post_id");
      __result.set("post_id", postId);
    }
    if (arguments.containsKey("post_title")) {
      String postTitle = (String) arguments.get("post_title");
      __result.set("post_title", postTitle);
    }
    if (arguments.containsKey("post_slug")) {
      String postSlug = (String) arguments.get("post_slug");
      __result.set("post_slug", postSlug);
    }
    // Uses the same default of 0 as toBundle, so both output forms agree when comment_id is
    // absent.
    if (arguments.containsKey("comment_id")) {
      int commentId = (int) arguments.get("comment_id");
      __result.set("comment_id", commentId);
    } else {
      __result.set("comment_id", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CommentsFragmentArgs that = (CommentsFragmentArgs) object;
    // Compares presence before value for each key. As a result, an instance built without
    // setCommentId does not equal one read from a bundle with comment_id 0.
    if (arguments.containsKey("post_id") != that.arguments.containsKey("post_id")) {
      return false;
    }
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
    if (arguments.containsKey("comment_id") != that.arguments.containsKey("comment_id")) {
      return false;
    }
    if (getCommentId() != that.getCommentId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the fields with the 31 multiplier. For example, postId 7, title "a", slug "b",
    // commentId 0 gives 38, then 1275, then 39623, then 1228313.
    result = 31 * result + getPostId();
    result = 31 * result + (getPostTitle() != null ? getPostTitle().hashCode() : 0);
    result = 31 * result + (getPostSlug() != null ? getPostSlug().hashCode() : 0);
    result = 31 * result + getCommentId();
    return result;
  }

  @Override
  public String toString() {
    return "CommentsFragmentArgs{"
        + "postId=" + getPostId()
        + ", postTitle=" + getPostTitle()
        + ", postSlug=" + getPostSlug()
        + ", commentId=" + getCommentId()
        + "}";
  }

  /**
   * A mutable companion for building or editing args. The required values go in through a
   * constructor, and build copies the map so each result is independent of later setter calls.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Sets only the three required values; comment_id stays absent until setCommentId is called.
     */
    public Builder(int postId, @NonNull String postTitle, @NonNull String postSlug) {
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

    /**
     * Copies every entry of an existing instance, including comment_id if present, so selected
     * values can be changed and rebuilt.
     */
    public Builder(CommentsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CommentsFragmentArgs build() {
      CommentsFragmentArgs result = new CommentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPostId(int postId) {
      this.arguments.put("post_id", postId);
      return this;
    }

    @NonNull
    public Builder setPostTitle(@NonNull String postTitle) {
      if (postTitle == null) {
        throw new IllegalArgumentException("Argument \"post_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_title", postTitle);
      return this;
    }

    @NonNull
    public Builder setPostSlug(@NonNull String postSlug) {
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"post_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post_slug", postSlug);
      return this;
    }

    @NonNull
    public Builder setCommentId(int commentId) {
      this.arguments.put("comment_id", commentId);
      return this;
    }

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

    public int getCommentId() {
      return (int) arguments.get("comment_id");
    }
  }
}
