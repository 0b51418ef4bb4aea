/*
 * Exposes the three TextViews of the item_ingredient_active layout and its ConstraintLayout root
 * as final fields. inflate builds the layout and hands the root to bind, which resolves
 * ingredient_description, ingredient_dose and ingredient_title in that order. The first lookup to
 * come back null aborts the labelled block, and the method throws with that view's resource name,
 * so partial bindings are never returned.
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

public final class ItemIngredientActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ingredientDescription;

  @NonNull
  public final TextView ingredientDose;

  @NonNull
  public final TextView ingredientTitle;

  private ItemIngredientActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ingredientDescription, @NonNull TextView ingredientDose,
      @NonNull TextView ingredientTitle) {
    this.rootView = rootView;
    this.ingredientDescription = ingredientDescription;
    this.ingredientDose = ingredientDose;
    this.ingredientTitle = ingredientTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root, which bind needs; passing true
    // would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.item_ingredient_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientActiveBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ingredient_description;
      TextView ingredientDescription = ViewBindings.findChildViewById(rootView, id);
      if (ingredientDescription == null) {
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

      return new ItemIngredientActiveBinding((ConstraintLayout) rootView, ingredientDescription,
          ingredientDose, ingredientTitle);
    }
    // getResourceName gives the id in its package:type/name form, so the message points at the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
