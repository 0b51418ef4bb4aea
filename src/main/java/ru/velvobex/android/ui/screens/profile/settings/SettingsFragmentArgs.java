/*
 * Holds the single required int argument fromTab of the settings screen and converts it between a
 * Bundle, a SavedStateHandle and typed access. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is absent; no null check exists because the value is a
 * primitive. The Builder starts from an int or from a copy of existing args, and build() copies
 * its map into a new instance. equals and hashCode use fromTab only.
 */
package ru.velvobex.android.ui.screens.profile.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of settingsFragment (navigation graphs posts, categories, favorites, recipes).
 */
public class SettingsFragmentArgs implements NavArgs {
  /**
   * Raw map; fromTab is stored boxed as an Integer under the key "fromTab".
   */
  private final HashMap arguments = new HashMap();

  private SettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromTab")) {
      int fromTab;
      // Bundle.getInt returns 0 when the key holds a value of another type, so such a value reads
      // as 0 instead of failing.
      fromTab = bundle.getInt("fromTab");
      __result.arguments.put("fromTab", fromTab);
    } else {
      throw new IllegalArgumentException("Required argument \"fromTab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    if (savedStateHandle.contains("fromTab")) {
      int fromTab;
      fromTab = savedStateHandle.get("fromTab");
      __result.arguments.put("fromTab", fromTab);
    } else {
      throw new IllegalArgumentException("Required argument \"fromTab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFromTab() {
    // The cast unboxes the stored Integer; each instance made by the factories or the Builder has
    // this key.
    return (int) arguments.get("fromTab");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromTab")) {
      int fromTab = (int) arguments.get("fromTab");
      __result.putInt("fromTab", fromTab);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fromTab")) {
      int fromTab = (int) arguments.get("fromTab");
      __result.set("fromTab", fromTab);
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
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    if (arguments.containsKey("fromTab") != that.arguments.containsKey("fromTab")) {
      return false;
    }
    if (getFromTab() != that.getFromTab()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, fromTab 2 gives 31 * 1 + 2 = 33.
    result = 31 * result + getFromTab();
    return result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "fromTab=" + getFromTab()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int fromTab) {
      // No null check here, since an int parameter cannot be null.
      this.arguments.put("fromTab", fromTab);
    }

    @NonNull
    public SettingsFragmentArgs build() {
      // The private constructor copies the map with putAll, so the builder can be changed after
      // build() without affecting the built args.
      SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFromTab(int fromTab) {
      this.arguments.put("fromTab", fromTab);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFromTab() {
      return (int) arguments.get("fromTab");
    }
  }
}
