/*
 * Carries the two required arguments of the similar "show more" screen: int type and a non-null
 * String taxonomy. fromBundle and fromSavedStateHandle read type first, then taxonomy, and throw
 * IllegalArgumentException at the first missing key or at a null taxonomy, so they never return a
 * partly filled instance. The Builder takes both values up front, or copies existing args, and its
 * setters replace one value at a time. toBundle and toSavedStateHandle write back each key that is
 * present, and equals and hashCode combine both values.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.similar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of similarShowMoreFragment (navigation graph recipe_page_graph).
 */
public class SimilarShowMoreFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "type" (boxed Integer) and "taxonomy" (String); the key names must match in
   * every reader and writer.
   */
  private final HashMap arguments = new HashMap();

  private SimilarShowMoreFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SimilarShowMoreFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SimilarShowMoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SimilarShowMoreFragmentArgs __result = new SimilarShowMoreFragmentArgs();
    bundle.setClassLoader(SimilarShowMoreFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      int type;
      // Bundle.getInt returns 0 when the key holds a value of another type, so such a value
      // becomes type 0.
      type = bundle.getInt("type");
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    // Taxonomy is checked only after type, so a bundle missing both reports the missing type.
    if (bundle.containsKey("taxonomy")) {
      String taxonomy;
      taxonomy = bundle.getString("taxonomy");
      // A present key can still hold null, and getString then returns null; since taxonomy is
      // declared non-null, that case throws.
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taxonomy", taxonomy);
    } else {
      throw new IllegalArgumentException("Required argument \"taxonomy\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SimilarShowMoreFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SimilarShowMoreFragmentArgs __result = new SimilarShowMoreFragmentArgs();
    if (savedStateHandle.contains("type")) {
      int type;
      type = savedStateHandle.get("type");
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("taxonomy")) {
      String taxonomy;
      taxonomy = savedStateHandle.get("taxonomy");
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taxonomy", taxonomy);
    } else {
      throw new IllegalArgumentException("Required argument \"taxonomy\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getType() {
    return (int) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTaxonomy() {
    // Unchecked cast; only String values are ever put under this key by the code here.
    return (String) arguments.get("taxonomy");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, so args copied through the Builder from a complete
    // instance give a complete bundle.
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.putInt("type", type);
    }
    if (arguments.containsKey("taxonomy")) {
      String taxonomy = (String) arguments.get("taxonomy");
      __result.putString("taxonomy", taxonomy);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.set("type", type);
    }
    if (arguments.containsKey("taxonomy")) {
      String taxonomy = (String) arguments.get("taxonomy");
      __result.set("taxonomy", taxonomy);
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
    SimilarShowMoreFragmentArgs that = (SimilarShowMoreFragmentArgs) object;
    // Type presence and value are compared before taxonomy; for example, (1, "a") against (1, "b")
    // passes this step and fails at the taxonomy check.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != that.getType()) {
      return false;
    }
    if (arguments.containsKey("taxonomy") != that.arguments.containsKey("taxonomy")) {
      return false;
    }
    if (getTaxonomy() != null ? !getTaxonomy().equals(that.getTaxonomy()) : that.getTaxonomy() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, type 3 with taxonomy hash h gives (31 * 1 + 3) * 31 + h = 1054 + h.
    result = 31 * result + getType();
    result = 31 * result + (getTaxonomy() != null ? getTaxonomy().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SimilarShowMoreFragmentArgs{"
        + "type=" + getType()
        + ", taxonomy=" + getTaxonomy()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SimilarShowMoreFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int type, @NonNull String taxonomy) {
      // Type is stored before taxonomy is checked, but a null taxonomy throws out of the
      // constructor, so no half-built Builder is ever returned.
      this.arguments.put("type", type);
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxonomy", taxonomy);
    }

    @NonNull
    public SimilarShowMoreFragmentArgs build() {
      SimilarShowMoreFragmentArgs result = new SimilarShowMoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTaxonomy(@NonNull String taxonomy) {
      // The setter refuses null just as the constructor does, so taxonomy stays non-null in every
      // built instance.
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxonomy", taxonomy);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (int) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTaxonomy() {
      return (String) arguments.get("taxonomy");
    }
  }
}
