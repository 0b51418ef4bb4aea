/*
 * Holds the single required string argument "name" for this bottom sheet in a private map, and
 * moves it between that map and a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the key and throw IllegalArgumentException when it is absent or null,
 * so any instance they return carries a non-null name. toBundle and toSavedStateHandle write the
 * value back under the same key. The nested Builder fills its own map and hands a copy of it to
 * the private constructor in build().
 */
package ru.velvobex.android.ui.screens.favorite.folders.management.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of folderSettingsBottomSheet (navigation graph favorites).
 */
public class FolderSettingsBottomSheetArgs implements NavArgs {
  /**
   * Keyed by argument name; the no-argument constructor leaves it empty, and the factories or the
   * Builder fill it before an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  private FolderSettingsBottomSheetArgs() {
  }

  @SuppressWarnings("unchecked")
  private FolderSettingsBottomSheetArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FolderSettingsBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
    FolderSettingsBottomSheetArgs __result = new FolderSettingsBottomSheetArgs();
    // Set before the first read, so any unparceling of the bundle uses this class's loader.
    bundle.setClassLoader(FolderSettingsBottomSheetArgs.class.getClassLoader());
    // A missing key and a key holding null both throw, because no default value exists to fall
    // back on.
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FolderSettingsBottomSheetArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FolderSettingsBottomSheetArgs __result = new FolderSettingsBottomSheetArgs();
    if (savedStateHandle.contains("name")) {
      String name;
      // The generic get is cast to String on assignment, so a value of another type stored under
      // "name" fails here with ClassCastException before the null check runs.
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence check skips writing when the map is empty; instances from the factories or the
    // Builder hold the key, so fromBundle(toBundle()) yields an equal object.
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.set("name", name);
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
    FolderSettingsBottomSheetArgs that = (FolderSettingsBottomSheetArgs) object;
    // Presence is compared before the value, so an instance lacking "name" differs from one that
    // holds it.
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For name "a" (hash 97) the result is 31 × 1 + 97 = 128.
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FolderSettingsBottomSheetArgs{"
        + "name=" + getName()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FolderSettingsBottomSheetArgs original) {
      // Copies the existing instance's entries, so setName on this Builder leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    public FolderSettingsBottomSheetArgs build() {
      // The constructor copies the map, so the same Builder can be changed and built again without
      // affecting earlier results.
      FolderSettingsBottomSheetArgs result = new FolderSettingsBottomSheetArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }
  }
}
