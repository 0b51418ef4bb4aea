package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.velvobex.android.R;

/**
 * Holds layout_recipe_page_shimmer, the placeholder shown over a recipe while it loads.
 */
public final class LayoutRecipePageShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRecipePageShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipePageShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipePageShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recipe_page_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipePageShimmerBinding bind(@NonNull View rootView) {
    // No child has an id, so only the root type is checked: a root that is not a LinearLayout
    // throws ClassCastException here.
    return new LayoutRecipePageShimmerBinding((LinearLayout) rootView);
  }
}
