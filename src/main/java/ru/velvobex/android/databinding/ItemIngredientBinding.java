/*
 * Maps the item_ingredient layout to a binding with a plain View divider, two TextViews and a
 * ConstraintLayout root. inflate produces the layout and passes it to bind, which finds
 * ingredient_divider, ingredient_dose and ingredient_title in turn. A missing child breaks out of
 * the labelled block to a NullPointerException that names it; otherwise the fields are filled once
 * and never change.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with the ingredient_divider id satisfies the lookup.
   */
  @NonNull
  public final View ingredientDivider;

  @NonNull
  public final TextView ingredientDose;

  @NonNull
  public final TextView ingredientTitle;

  private ItemIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ingredientDivider, @NonNull TextView ingredientDose,
      @NonNull TextView ingredientTitle) {
    this.rootView = rootView;
    this.ingredientDivider = ingredientDivider;
    this.ingredientDose = ingredientDose;
    this.ingredientTitle = ingredientTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. The view is returned detached and
    // added below only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ingredient_divider;
      View ingredientDivider = ViewBindings.findChildViewById(rootView, id);
      if (ingredientDivider == null) {
        break missingId;
      }

      id = R.id.ingredient_dose;
      TextView ingredientDose = ViewBindings.findChildViewById(rootView, id);
      if (ingredientDose == null) {
        break missingId;
      }

      id = R.id.ingredient_title;
      TextView ingredientTitle = ViewBindings.findChildViewById(rootView, id);
      if (ingredientTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemIngredientBinding((ConstraintLayout) rootView, ingredientDivider,
          ingredientDose, ingredientTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
