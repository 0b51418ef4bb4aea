/*
 * Produces the navigation actions that leave the recipe page. The comments action carries no
 * arguments, while ActionRecipePageToSimilar carries an int type and a required String taxonomy.
 * The favorite actions come from RecipePageGraphDirections. ActionRecipePageToSimilar stores its
 * arguments in a map and emits them as a Bundle under the same keys, and its equals and hashCode
 * cover both arguments plus the action id.
 */
package ru.velvobex.android.ui.screens.recipes.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;
import ru.velvobex.android.RecipePageGraphDirections;

public class RecipePageFragmentDirections {
  private RecipePageFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRecipePageToComments() {
    // A bare action id with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_recipePage_to_comments);
  }

  @NonNull
  public static ActionRecipePageToSimilar actionRecipePageToSimilar(int type,
      @NonNull String taxonomy) {
    // A null taxonomy throws IllegalArgumentException inside the constructor, so no action is
    // returned.
    return new ActionRecipePageToSimilar(type, taxonomy);
  }

  @NonNull
  public static RecipePageGraphDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String alias) {
    return RecipePageGraphDirections.actionRemoveFromFavorite(alias);
  }

  @NonNull
  public static RecipePageGraphDirections.ActionAddToFavorite actionAddToFavorite(
      @NonNull String alias) {
    return RecipePageGraphDirections.actionAddToFavorite(alias);
  }

  public static class ActionRecipePageToSimilar implements NavDirections {
    /**
     * Holds both "type" and "taxonomy" from construction onward.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRecipePageToSimilar(int type, @Nullable String taxonomy) {
      // The type is stored before taxonomy is checked, but a null taxonomy throws and the
      // half-filled object is discarded.
      this.arguments.put("type", type);
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxonomy", taxonomy);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRecipePageToSimilar setType(int type) {
      // Replaces the type and returns this for chaining.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionRecipePageToSimilar setTaxonomy(@NonNull String taxonomy) {
      // Same null rule as the constructor, so getTaxonomy never returns null.
      if (taxonomy == null) {
        throw new IllegalArgumentException("Argument \"taxonomy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxonomy", taxonomy);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present, so the Bundle always has an int "type" and a String
      // "taxonomy".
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

    @Override
    public int getActionId() {
      return R.id.action_recipePage_to_similar;
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      // An unboxing cast; the constructor guarantees the key exists.
      return (int) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTaxonomy() {
      return (String) arguments.get("taxonomy");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecipePageToSimilar that = (ActionRecipePageToSimilar) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != that.getType()) {
        return false;
      }
      if (arguments.containsKey("taxonomy") != that.arguments.containsKey("taxonomy")) {
        return false;
      }
      // A null-safe string comparison, followed by the action id check.
      if (getTaxonomy() != null ? !getTaxonomy().equals(that.getTaxonomy()) : that.getTaxonomy() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with type 3 and taxonomy "a" (hashCode 97), this gives 31+3 = 34, the next line
      // gives 34*31+97 = 1151, and the last gives 1151*31 + the id, which is 35681 + id.
      result = 31 * result + (getType());
      result = 31 * result + (getTaxonomy() != null ? getTaxonomy().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Renders, for example, "ActionRecipePageToSimilar(actionId=<id>){type=3, taxonomy=a}".
      return "ActionRecipePageToSimilar(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", taxonomy=" + getTaxonomy()
          + "}";
    }
  }
}
