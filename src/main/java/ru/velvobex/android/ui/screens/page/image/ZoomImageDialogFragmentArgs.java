/*
 * Carries the one required string argument, imageUrl, of the zoom image dialog and converts it
 * between a Bundle, a SavedStateHandle and typed access. fromBundle and fromSavedStateHandle
 * reject a missing or null imageUrl with IllegalArgumentException, and the Builder checks for null
 * the same way. toBundle and toSavedStateHandle write the value back under the same key, so
 * reading the result again gives an equal object. equals and hashCode depend only on imageUrl.
 */
package ru.velvobex.android.ui.screens.page.image;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of zoomImageDialogFragment (navigation graph page_graph).
 */
public class ZoomImageDialogFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the key "imageUrl" must be spelled the same in every reader
   * and writer below, or the value is dropped or reported missing.
   */
  private final HashMap arguments = new HashMap();

  private ZoomImageDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ZoomImageDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZoomImageDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ZoomImageDialogFragmentArgs __result = new ZoomImageDialogFragmentArgs();
    // The class loader is set before any value is read, so values that need the app's classes can
    // be unparceled.
    bundle.setClassLoader(ZoomImageDialogFragmentArgs.class.getClassLoader());
    // A key that is present but holds null is refused by the check below, so both absence and null
    // end in an exception.
    if (bundle.containsKey("imageUrl")) {
      String imageUrl;
      imageUrl = bundle.getString("imageUrl");
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZoomImageDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ZoomImageDialogFragmentArgs __result = new ZoomImageDialogFragmentArgs();
    if (savedStateHandle.contains("imageUrl")) {
      String imageUrl;
      imageUrl = savedStateHandle.get("imageUrl");
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getImageUrl() {
    // Unchecked cast; only String values are ever put under this key by the code here.
    return (String) arguments.get("imageUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key is absent, the bundle stays empty, and fromBundle on that bundle would throw.
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.putString("imageUrl", imageUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.set("imageUrl", imageUrl);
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
    ZoomImageDialogFragmentArgs that = (ZoomImageDialogFragmentArgs) object;
    // Presence is compared before the value, so two instances holding "a" are equal and "a"
    // against "b" is not.
    if (arguments.containsKey("imageUrl") != that.arguments.containsKey("imageUrl")) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the hash into a seed of 1 with a factor of 31; a null url adds 0, so the result is 31
    // + hash of the url.
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ZoomImageDialogFragmentArgs{"
        + "imageUrl=" + getImageUrl()
        + "}";
  }

  /**
   * Mutable staging map; build() passes it to the private constructor, which copies it with
   * putAll, so later setImageUrl calls do not change args that were already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ZoomImageDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
    }

    @NonNull
    public ZoomImageDialogFragmentArgs build() {
      ZoomImageDialogFragmentArgs result = new ZoomImageDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setImageUrl(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImageUrl() {
      return (String) arguments.get("imageUrl");
    }
  }
}
