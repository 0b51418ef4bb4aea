/*
 * Carries the two required string arguments, title and link, for the note bottom sheet. Values
 * live in one HashMap keyed by the argument names. fromBundle and fromSavedStateHandle fill it
 * from incoming state, Builder fills it from code, and toBundle and toSavedStateHandle write it
 * back out under the same keys. Both readers throw IllegalArgumentException when either key is
 * absent or holds null, so every instance they return holds both strings.
 */
package ru.velvobex.android.ui.screens.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NoteBottomSheetArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast whatever is stored under a key, so every
   * reader and writer must use the same key strings.
   */
  private final HashMap arguments = new HashMap();

  private NoteBottomSheetArgs() {
  }

  /**
   * Copies the builder's entries, so later setter calls on that builder do not alter an instance
   * already built.
   */
  private NoteBottomSheetArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NoteBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
    NoteBottomSheetArgs __result = new NoteBottomSheetArgs();
    bundle.setClassLoader(NoteBottomSheetArgs.class.getClassLoader());
    // Title is checked before link, so a bundle missing both keys reports title.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A key that is present but holds null is rejected just like a missing key, though with a
      // different message.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("link")) {
      String link;
      link = bundle.getString("link");
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("link", link);
    } else {
      throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static NoteBottomSheetArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NoteBottomSheetArgs __result = new NoteBottomSheetArgs();
    // Applies the same rules and order as fromBundle, but reads the SavedStateHandle's keys, and
    // no class loader step is taken.
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("link")) {
      String link;
      link = savedStateHandle.get("link");
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("link", link);
    } else {
      throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getTitle() {
    // The cast does not check presence; on instances from the readers or either Builder
    // constructor the value is always a non-null String.
    return (String) arguments.get("title");
  }

  @NonNull
  public String getLink() {
    return (String) arguments.get("link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when present, so the output holds exactly the map's entries;
    // neither argument has a default to fall back on.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("link")) {
      String link = (String) arguments.get("link");
      __result.set("link", link);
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
    NoteBottomSheetArgs that = (NoteBottomSheetArgs) object;
    // For each key, presence is compared before value, and values are compared with equals,
    // allowing null on either side.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the 31-multiplier combination: title "a" (hash 97) and link "b" (hash 98) give
    // (31*1+97)*31+98 = 4066. Int overflow wraps silently.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoteBottomSheetArgs{"
        + "title=" + getTitle()
        + ", link=" + getLink()
        + "}";
  }

  /**
   * Builds an instance from code. The two-string constructor demands both values up front, and the
   * copy constructor starts from an existing instance so single fields can be replaced through the
   * setters.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String title, @NonNull String link) {
      // Title is stored before link is checked; if link is null the constructor throws, so the
      // half-filled builder is never returned.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
    }

    public Builder(@NonNull NoteBottomSheetArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public NoteBottomSheetArgs build() {
      // Each build copies the current map, so one builder can produce several independent
      // instances.
      NoteBottomSheetArgs result = new NoteBottomSheetArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public Builder setLink(@NonNull String link) {
      if (link == null) {
        throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("link", link);
      return this;
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    public String getLink() {
      return (String) arguments.get("link");
    }
  }
}
