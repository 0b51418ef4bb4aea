/*
 * Carries two navigation arguments for a comments-auth destination: a boolean isFromSetting and a
 * non-null String loginWithFragmentName. Both are kept in a private untyped HashMap under their
 * argument names. Instances come from fromBundle or fromSavedStateHandle, which require both keys
 * and reject a null name, or from the nested Builder. toBundle and toSavedStateHandle write back
 * only the keys present, under the same names, so a round trip through either gives equal args.
 * equals, hashCode and toString all read through the typed getters.
 */
package ru.velvobex.android.ui.screens.comments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommentsAuthFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed (Boolean, String) under the same string keys that Bundle and
   * SavedStateHandle use. The getters cast and unbox them, so each key must hold the matching
   * type.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the factory methods use it, and each fills both keys before
   * returning or throws.
   */
  private CommentsAuthFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CommentsAuthFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommentsAuthFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CommentsAuthFragmentArgs __result = new CommentsAuthFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so parcelled contents
    // unparcel with the app's loader.
    bundle.setClassLoader(CommentsAuthFragmentArgs.class.getClassLoader());
    // Neither key has a default, so a bundle missing either one throws IllegalArgumentException
    // instead of yielding partial args. isFromSetting is checked first, so a bundle missing both
    // reports that key.
    if (bundle.containsKey("isFromSetting")) {
      boolean isFromSetting;
      isFromSetting = bundle.getBoolean("isFromSetting");
      __result.arguments.put("isFromSetting", isFromSetting);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromSetting\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("loginWithFragmentName")) {
      String loginWithFragmentName;
      // getString returns null when the key holds null or a non-String value. That case is
      // rejected separately from the missing-key case above.
      loginWithFragmentName = bundle.getString("loginWithFragmentName");
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginWithFragmentName", loginWithFragmentName);
    } else {
      throw new IllegalArgumentException("Required argument \"loginWithFragmentName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommentsAuthFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CommentsAuthFragmentArgs __result = new CommentsAuthFragmentArgs();
    // Applies the same required-key and non-null rules as fromBundle, reading from a
    // SavedStateHandle instead.
    if (savedStateHandle.contains("isFromSetting")) {
      boolean isFromSetting;
      // The stored object is unboxed on assignment, so the key must hold a Boolean.
      isFromSetting = savedStateHandle.get("isFromSetting");
      __result.arguments.put("isFromSetting", isFromSetting);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromSetting\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("loginWithFragmentName")) {
      String loginWithFragmentName;
      loginWithFragmentName = savedStateHandle.get("loginWithFragmentName");
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loginWithFragmentName", loginWithFragmentName);
    } else {
      throw new IllegalArgumentException("Required argument \"loginWithFragmentName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getIsFromSetting() {
    // Casting the Object to boolean unboxes the stored Boolean, which both factories and the
    // two-argument Builder constructor always put in.
    return (boolean) arguments.get("isFromSetting");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLoginWithFragmentName() {
    return (String) arguments.get("loginWithFragmentName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written. Instances from either factory or from
    // Builder(boolean, String) always carry both keys.
    if (arguments.containsKey("isFromSetting")) {
      boolean isFromSetting = (boolean) arguments.get("isFromSetting");
      __result.putBoolean("isFromSetting", isFromSetting);
    }
    if (arguments.containsKey("loginWithFragmentName")) {
      String loginWithFragmentName = (String) arguments.get("loginWithFragmentName");
      __result.putString("loginWithFragmentName", loginWithFragmentName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Does the same key-by-key copy as toBundle, but into a fresh SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isFromSetting")) {
      boolean isFromSetting = (boolean) arguments.get("isFromSetting");
      __result.set("isFromSetting", isFromSetting);
    }
    if (arguments.containsKey("loginWithFragmentName")) {
      String loginWithFragmentName = (String) arguments.get("loginWithFragmentName");
      __result.set("loginWithFragmentName", loginWithFragmentName);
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
    CommentsAuthFragmentArgs that = (CommentsAuthFragmentArgs) object;
    // Checks presence of each key before its value, so args lacking a key never equal args that
    // have it.
    if (arguments.containsKey("isFromSetting") != that.arguments.containsKey("isFromSetting")) {
      return false;
    }
    if (getIsFromSetting() != that.getIsFromSetting()) {
      return false;
    }
    if (arguments.containsKey("loginWithFragmentName") != that.arguments.containsKey("loginWithFragmentName")) {
      return false;
    }
    // Compares strings by content and tolerates null on either side.
    if (getLoginWithFragmentName() != null ? !getLoginWithFragmentName().equals(that.getLoginWithFragmentName()) : that.getLoginWithFragmentName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the fields with the usual 31 multiplier. For example, true with name "a" gives
    // 31*(31*1+1)+97 = 1089.
    result = 31 * result + (getIsFromSetting() ? 1 : 0);
    result = 31 * result + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommentsAuthFragmentArgs{"
        + "isFromSetting=" + getIsFromSetting()
        + ", loginWithFragmentName=" + getLoginWithFragmentName()
        + "}";
  }

  /**
   * A mutable companion that sets values and then builds. build copies the current map, so one
   * Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CommentsAuthFragmentArgs original) {
      // Starts from a copy of an existing instance's values, so some can be changed and a new
      // instance built without touching the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isFromSetting, @NonNull String loginWithFragmentName) {
      this.arguments.put("isFromSetting", isFromSetting);
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
    }

    @NonNull
    public CommentsAuthFragmentArgs build() {
      CommentsAuthFragmentArgs result = new CommentsAuthFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsFromSetting(boolean isFromSetting) {
      this.arguments.put("isFromSetting", isFromSetting);
      return this;
    }

    @NonNull
    public Builder setLoginWithFragmentName(@NonNull String loginWithFragmentName) {
      // Keeps the constructor's non-null rule, so build never produces a null name through this
      // setter.
      if (loginWithFragmentName == null) {
        throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loginWithFragmentName", loginWithFragmentName);
      return this;
    }

    public boolean getIsFromSetting() {
      return (boolean) arguments.get("isFromSetting");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoginWithFragmentName() {
      return (String) arguments.get("loginWithFragmentName");
    }
  }
}
