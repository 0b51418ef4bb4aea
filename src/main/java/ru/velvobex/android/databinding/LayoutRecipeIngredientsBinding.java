/*
 * Binds the recipe ingredients layout, whose only required child is the ingredients title TextView
 * under a ConstraintLayout root. Each inflate overload ends in bind, which returns the binding or
 * throws when the title is absent.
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

public final class LayoutRecipeIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ingredientsTitle;

  private LayoutRecipeIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ingredientsTitle) {
    this.rootView = rootView;
    this.ingredientsTitle = ingredientsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the parent only shapes the layout params here. A true
    // attachToParent adds the root through addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recipe_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeIngredientsBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed: the null check and the error report
    // follow this lookup directly.
    TextView ingredientsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ingredients_title);
    if (ingredientsTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ingredients_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException even though the
    // title was found.
    return new LayoutRecipeIngredientsBinding((ConstraintLayout) rootView, ingredientsTitle);
  }
}
