/*
 * Binds the category selection layout, whose root is a LinearLayout, to four final fields: a
 * FragmentContainerView, a title, a toolbar container and a back image. inflate inflates
 * R.layout.fragment_select_category and delegates to bind. bind finds the four IDs in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FragmentContainerView hosts fragments. This binding exposes the container but places nothing
   * in it.
   */
  @NonNull
  public final FragmentContainerView posts;

  @NonNull
  public final TextView selectCatTitle;

  @NonNull
  public final ConstraintLayout selectCatToolbar;

  @NonNull
  public final ImageView selectedCatBackButton;

  private FragmentSelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView posts, @NonNull TextView selectCatTitle,
      @NonNull ConstraintLayout selectCatToolbar, @NonNull ImageView selectedCatBackButton) {
    this.rootView = rootView;
    this.posts = posts;
    this.selectCatTitle = selectCatTitle;
    this.selectCatToolbar = selectCatToolbar;
    this.selectedCatBackButton = selectedCatBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true it is added to parent
    // next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.posts;
      FragmentContainerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.select_cat_title;
      TextView selectCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCatTitle == null) {
        break missingId;
      }

      id = R.id.select_cat_toolbar;
      ConstraintLayout selectCatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectCatToolbar == null) {
        break missingId;
      }

      id = R.id.selected_cat_back_button;
      ImageView selectedCatBackButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedCatBackButton == null) {
        break missingId;
      }

      // Unlike the other layouts in this package, the root here is cast to LinearLayout, matching
      // getRoot's return type. A root of another type throws ClassCastException at this cast.
      return new FragmentSelectCategoryBinding((LinearLayout) rootView, posts, selectCatTitle,
          selectCatToolbar, selectedCatBackButton);
    }
    // Reached only by a break. id is the first of posts, select_cat_title, select_cat_toolbar and
    // selected_cat_back_button that was not found, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
