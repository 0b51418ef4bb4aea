/*
 * Carries four navigation arguments for the folder-name bottom sheet: a type string, the previous
 * name, an int folder id and a logged name. All four sit in one untyped HashMap keyed by argument
 * name. fromBundle and fromSavedStateHandle read and check the values, the getters cast them back
 * out of the map, and toBundle and toSavedStateHandle write them out again under the same keys.
 * Builder fills its own map, and build copies it into a new instance, so the key strings must
 * match in every method.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management.settings.rename;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EnterFolderNameBottomSheetArgs implements NavArgs {
  /**
   * Values are stored boxed under their argument names; the typed getters rely on each key mapping
   * to its declared type, String for the names and Integer for folderId.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts an instance with an empty map; only the two factory methods call it, and they fill the
   * map themselves.
   */
  private EnterFolderNameBottomSheetArgs() {
  }

  @SuppressWarnings("unchecked")
  private EnterFolderNameBottomSheetArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EnterFolderNameBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
    EnterFolderNameBottomSheetArgs __result = new EnterFolderNameBottomSheetArgs();
    // Points the bundle at this class's class loader before any value is read from it.
    bundle.setClassLoader(EnterFolderNameBottomSheetArgs.class.getClassLoader());
    // Every argument is required: a missing key or a null string throws IllegalArgumentException,
    // so a bundle that passes yields all four keys and the getters can cast without checks. The
    // checks run in the order type, previousName, folderId, loggedName, so the first bad argument
    // in that order is the one reported.
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("previousName")) {
      String previousName;
      previousName = bundle.getString("previousName");
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousName", previousName);
    } else {
      throw new IllegalArgumentException("Required argument \"previousName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("folderId")) {
      int folderId;
      // getInt returns a primitive, so folderId needs no null check; the value is autoboxed into
      // the map.
      folderId = bundle.getInt("folderId");
      __result.arguments.put("folderId", folderId);
    } else {
      throw new IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("loggedName")) {
      String loggedName;
      loggedName = bundle.getString("loggedName");
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loggedName", loggedName);
    } else {
      throw new IllegalArgumentException("Required argument \"loggedName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EnterFolderNameBottomSheetArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EnterFolderNameBottomSheetArgs __result = new EnterFolderNameBottomSheetArgs();
    // Follows the same order and rules as fromBundle, but reads from a SavedStateHandle instead.
    if (savedStateHandle.contains("type")) {
      String type;
      // get is generic, so this assignment casts the stored value to String; a value of another
      // type under this key throws ClassCastException here.
      type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("previousName")) {
      String previousName;
      previousName = savedStateHandle.get("previousName");
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousName", previousName);
    } else {
      throw new IllegalArgumentException("Required argument \"previousName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("folderId")) {
      int folderId;
      // The stored value comes back as an Integer and is unboxed to int on assignment.
      folderId = savedStateHandle.get("folderId");
      __result.arguments.put("folderId", folderId);
    } else {
      throw new IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("loggedName")) {
      String loggedName;
      loggedName = savedStateHandle.get("loggedName");
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("loggedName", loggedName);
    } else {
      throw new IllegalArgumentException("Required argument \"loggedName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The getters cast without checks and rely on the map having been filled by a factory method or
   * the Builder, both of which store all four keys.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPreviousName() {
    return (String) arguments.get("previousName");
  }

  @SuppressWarnings("unchecked")
  public int getFolderId() {
    // Unboxes the Integer that was stored under folderId.
    return (int) arguments.get("folderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLoggedName() {
    return (String) arguments.get("loggedName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present in the map, under the same names fromBundle reads, so
    // fromBundle(args.toBundle()) gives arguments equal to args.
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    if (arguments.containsKey("previousName")) {
      String previousName = (String) arguments.get("previousName");
      __result.putString("previousName", previousName);
    }
    if (arguments.containsKey("folderId")) {
      int folderId = (int) arguments.get("folderId");
      __result.putInt("folderId", folderId);
    }
    if (arguments.containsKey("loggedName")) {
      String loggedName = (String) arguments.get("loggedName");
      __result.putString("loggedName", loggedName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Does the same as toBundle, but writes into a fresh SavedStateHandle with the keys that
    // fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
    }
    if (arguments.containsKey("previousName")) {
      String previousName = (String) arguments.get("previousName");
      __result.set("previousName", previousName);
    }
    if (arguments.containsKey("folderId")) {
      int folderId = (int) arguments.get("folderId");
      __result.set("folderId", folderId);
    }
    if (arguments.containsKey("loggedName")) {
      String loggedName = (String) arguments.get("loggedName");
      __result.set("loggedName", loggedName);
    }
    return __result;
  }

  /**
   * Two instances are equal only if each key is present in both or in neither and the values
   * match; strings are compared with equals and folderId with ==.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EnterFolderNameBottomSheetArgs that = (EnterFolderNameBottomSheetArgs) object;
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("previousName") != that.arguments.containsKey("previousName")) {
      return false;
    }
    if (getPreviousName() != null ? !getPreviousName().equals(that.getPreviousName()) : that.getPreviousName() != null) {
      return false;
    }
    if (arguments.containsKey("folderId") != that.arguments.containsKey("folderId")) {
      return false;
    }
    if (getFolderId() != that.getFolderId()) {
      return false;
    }
    if (arguments.containsKey("loggedName") != that.arguments.containsKey("loggedName")) {
      return false;
    }
    if (getLoggedName() != null ? !getLoggedName().equals(that.getLoggedName()) : that.getLoggedName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values with the multiplier 31, counting a null string as 0, so equal
    // instances get equal hashes. For example, with every string null and folderId 5, the steps
    // give 31, 961, 29796 and then 923676.
    int result = 1;
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getPreviousName() != null ? getPreviousName().hashCode() : 0);
    result = 31 * result + getFolderId();
    result = 31 * result + (getLoggedName() != null ? getLoggedName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so the values appear in the declared argument order rather than
    // in map order.
    return "EnterFolderNameBottomSheetArgs{"
        + "type=" + getType()
        + ", previousName=" + getPreviousName()
        + ", folderId=" + getFolderId()
        + ", loggedName=" + getLoggedName()
        + "}";
  }

  /**
   * Collects the same four arguments before an instance is built. The first constructor requires
   * all of them, the second copies an existing instance, and each setter overwrites one value and
   * returns this so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(String type, String previousName, int folderId, String loggedName) {
      // Each string is checked before it is stored; a null throws, so the constructor never
      // finishes with a partly filled map.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      this.arguments.put("folderId", folderId);
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
    }

    public Builder(@NonNull EnterFolderNameBottomSheetArgs original) {
      // Copies the entries, so changes made on this builder leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EnterFolderNameBottomSheetArgs build() {
      // The private constructor copies the map again, so the builder can be changed and reused
      // after build() without affecting the result.
      EnterFolderNameBottomSheetArgs result = new EnterFolderNameBottomSheetArgs(arguments);
      return result;
    }

    /**
     * Uses the same null check as the constructor; on failure the previous value stays in place.
     */
    @NonNull
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public Builder setPreviousName(@NonNull String previousName) {
      if (previousName == null) {
        throw new IllegalArgumentException("Argument \"previousName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousName", previousName);
      return this;
    }

    @NonNull
    public Builder setFolderId(int folderId) {
      this.arguments.put("folderId", folderId);
      return this;
    }

    @NonNull
    public Builder setLoggedName(@NonNull String loggedName) {
      if (loggedName == null) {
        throw new IllegalArgumentException("Argument \"loggedName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("loggedName", loggedName);
      return this;
    }

    /**
     * The builder's getters read its current map, so they reflect every setter call made so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreviousName() {
      return (String) arguments.get("previousName");
    }

    @SuppressWarnings("unchecked")
    public int getFolderId() {
      return (int) arguments.get("folderId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLoggedName() {
      return (String) arguments.get("loggedName");
    }
  }
}
