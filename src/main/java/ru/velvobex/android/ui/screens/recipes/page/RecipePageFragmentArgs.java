/*
 * Holds the recipe page's single required String argument, "screen", and converts it between a
 * Bundle, a SavedStateHandle and this object. Incoming values are read through fromBundle or
 * fromSavedStateHandle, and both reject a missing key or a null value with
 * IllegalArgumentException. Outgoing values are assembled with Builder, and toBundle or
 * toSavedStateHandle writes them back under the same key. The outer class has no setters, so an
 * instance does not change after it is built.
 */
package ru.velvobex.android.ui.screens.recipes.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RecipePageFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. After a successful factory call or build it always contains
   * "screen".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map right after construction.
   */
  private RecipePageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RecipePageFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so later Builder.setScreen calls do not alter an instance that
    // was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecipePageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecipePageFragmentArgs __result = new RecipePageFragmentArgs();
    // Sets the class loader used when the Bundle unmarshals its contents, before any value is
    // read.
    bundle.setClassLoader(RecipePageFragmentArgs.class.getClassLoader());
    // A missing key and a present null value are both rejected, each with its own message.
    if (bundle.containsKey("screen")) {
      String screen;
      screen = bundle.getString("screen");
      if (screen == null) {
        throw new IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screen", screen);
    } else {
      throw new IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RecipePageFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RecipePageFragmentArgs __result = new RecipePageFragmentArgs();
    if (savedStateHandle.contains("screen")) {
      String screen;
      // The generic get is assigned to a String, so a stored value of another type fails with
      // ClassCastException here.
      screen = savedStateHandle.get("screen");
      if (screen == null) {
        throw new IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screen", screen);
    } else {
      throw new IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getScreen() {
    // Never null for instances made by the factories or the Builder, since every path checks for
    // null before storing.
    return (String) arguments.get("screen");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only if it is present; for valid instances it always is.
    if (arguments.containsKey("screen")) {
      String screen = (String) arguments.get("screen");
      __result.putString("screen", screen);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("screen")) {
      String screen = (String) arguments.get("screen");
      __result.set("screen", screen);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecipePageFragmentArgs that = (RecipePageFragmentArgs) object;
    if (arguments.containsKey("screen") != that.arguments.containsKey("screen")) {
      return false;
    }
    // A null-safe comparison; it never calls equals on a null reference.
    if (getScreen() != null ? !getScreen().equals(that.getScreen()) : that.getScreen() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: for screen "a", whose String hashCode is 97, the result is 31*1 + 97 = 128, and a
    // null screen gives 31.
    result = 31 * result + (getScreen() != null ? getScreen().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "RecipePageFragmentArgs{"
        + "screen=" + getScreen()
        + "}";
  }

  /**
   * Builds arguments for sending. A Builder starts from either a screen value or an existing
   * instance, and build can be called repeatedly.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String screen) {
      if (screen == null) {
        throw new IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen", screen);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RecipePageFragmentArgs original) {
      // Copies all entries from another instance, which start with a non-null screen.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RecipePageFragmentArgs build() {
      // The constructor copies the map, so a later setScreen on this Builder does not change the
      // object returned here.
      RecipePageFragmentArgs result = new RecipePageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setScreen(@NonNull String screen) {
      // Repeats the constructor's check, so a built instance never holds a null screen.
      if (screen == null) {
        throw new IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen", screen);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreen() {
      return (String) arguments.get("screen");
    }
  }
}
