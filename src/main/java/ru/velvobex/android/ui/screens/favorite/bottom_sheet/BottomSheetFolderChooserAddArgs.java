/*
 * Carries one required string argument, loggedActionName, and moves it between a Bundle, a
 * SavedStateHandle and a value object. Values enter through fromBundle or fromSavedStateHandle,
 * which throw on a missing key or a null value, or through Builder, which throws on null. Every
 * path stores into one raw HashMap under "loggedActionName", and toBundle and toSavedStateHandle
 * write that key back out, so fromBundle(args.toBundle()) gives an equal object.
 */
package ru.velvobex.android.ui.screens.favorite.bottom_sheet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BottomSheetFolderChooserAddArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast entries back to String on read, so only
   * a String may be stored under this key.
   */
  @SuppressWarnings("CharsetObjectCanBeUsed")
  private final HashMap arguments = new HashMap();

  private BottomSheetFolderChooserAddArgs() {
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  private BottomSheetFolderChooserAddArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later setter calls on the Builder
    // that built it do not change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @NonNull
  public static BottomSheetFolderChooserAddArgs fromBundle(@NonNull Bundle bundle) {
    BottomSheetFolderChooserAddArgs __result = new BottomSheetFolderChooserAddArgs();
    // Sets the class loader before any read so the Bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(BottomSheetFolderChooserAddArgs.class.getClassLoader());
    // A missing key and a key mapped to null fail with different messages:
    // putString("loggedActionName", null) passes this check, then getString returns null and the
    // first exception is thrown.
    if (bundle.containsKey("loggedActionName")) {
      String loggedActionName;
      loggedActionName = bundle.getString("loggedActionName");
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loggedActionName", loggedActionName);
    } else {
      throw new IllegalArgumentException("Required argument \"loggedActionName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @NonNull
  public static BottomSheetFolderChooserAddArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BottomSheetFolderChooserAddArgs __result = new BottomSheetFolderChooserAddArgs();
    if (savedStateHandle.contains("loggedActionName")) {
      String loggedActionName;
      // get is generic, so the assignment to String casts; a non-String value stored under this
      // key fails here with ClassCastException.
      loggedActionName = savedStateHandle.get("loggedActionName");
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loggedActionName", loggedActionName);
    } else {
      throw new IllegalArgumentException("Required argument \"loggedActionName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
  @NonNull
  public String getLoggedActionName() {
    // Every way of creating an instance stores a non-null value under this key, so this does not
    // return null.
    return (String) arguments.get("loggedActionName");
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is present for every instance, so a Bundle made here always satisfies fromBundle.
    if (arguments.containsKey("loggedActionName")) {
      String loggedActionName = (String) arguments.get("loggedActionName");
      __result.putString("loggedActionName", loggedActionName);
    }
    return __result;
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("loggedActionName")) {
      String loggedActionName = (String) arguments.get("loggedActionName");
      __result.set("loggedActionName", loggedActionName);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("CharsetObjectCanBeUsed")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BottomSheetFolderChooserAddArgs that = (BottomSheetFolderChooserAddArgs) object;
    if (arguments.containsKey("loggedActionName") != that.arguments.containsKey("loggedActionName")) {
      return false;
    }
    if (getLoggedActionName() != null ? !getLoggedActionName().equals(that.getLoggedActionName()) : that.getLoggedActionName() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("CharsetObjectCanBeUsed")
  public int hashCode() {
    int result = 1;
    // Example: for the value "a", whose hashCode is 97, the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getLoggedActionName() != null ? getLoggedActionName().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("CharsetObjectCanBeUsed")
  public String toString() {
    return "BottomSheetFolderChooserAddArgs{"
        + "loggedActionName=" + getLoggedActionName()
        + "}";
  }

  /**
   * Keeps its own map, and build copies it, so one Builder can make several objects and later
   * setter calls leave earlier results unchanged.
   */
  public static final class Builder {
    @SuppressWarnings("CharsetObjectCanBeUsed")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String loggedActionName) {
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    public Builder(@NonNull BottomSheetFolderChooserAddArgs original) {
      // Starts from an existing instance, whose value is already non-null, so no check is
      // repeated.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public BottomSheetFolderChooserAddArgs build() {
      BottomSheetFolderChooserAddArgs result = new BottomSheetFolderChooserAddArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLoggedActionName(@NonNull String loggedActionName) {
      // Rejecting null here keeps build from producing an instance whose getter returns null.
      if (loggedActionName == null) {
        throw new IllegalArgumentException("Argument \"loggedActionName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedActionName", loggedActionName);
      return this;
    }

    @SuppressWarnings({"unchecked","CharsetObjectCanBeUsed"})
    @NonNull
    public String getLoggedActionName() {
      return (String) arguments.get("loggedActionName");
    }
  }
}
