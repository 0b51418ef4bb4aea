/*
 * Binds the item_ingredient_header layout, which has one required TextView under a
 * ConstraintLayout root. inflate creates the layout and forwards its root to bind, which looks up
 * header_title and throws a NullPointerException naming it if it is absent.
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

public final class ItemIngredientHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private ItemIngredientHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_ingredient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngredientHeaderBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block: the missing-view error is thrown right where the
    // null is seen.
    int id = R.id.header_title;
    @SuppressWarnings("ResourceType")
    TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
    if (headerTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to ConstraintLayout is unchecked and throws ClassCastException for any other root
    // type.
    return new ItemIngredientHeaderBinding((ConstraintLayout) rootView, headerTitle);
  }
}
