/*
 * Binds the item_filter_name layout to its one TextView, filterTextTitle, under a ConstraintLayout
 * root; inflate builds the view and bind throws naming filter_text_title if it is missing.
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

public final class ItemFilterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterTextTitle;

  private ItemFilterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterTextTitle) {
    this.rootView = rootView;
    this.filterTextTitle = filterTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the item root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.item_filter_name, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break can only mean filter_text_title was absent.
      id = R.id.filter_text_title;
      TextView filterTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTextTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemFilterNameBinding((ConstraintLayout) rootView, filterTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
