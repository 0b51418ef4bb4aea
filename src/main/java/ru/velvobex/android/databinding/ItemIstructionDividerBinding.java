/*
 * Wraps the item_istruction_divider layout, whose only bound view is its ConstraintLayout root.
 * inflate creates the layout and passes it to bind, which does no child lookups and only casts the
 * root.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.velvobex.android.R;

public final class ItemIstructionDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemIstructionDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIstructionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIstructionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_istruction_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIstructionDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemIstructionDividerBinding((ConstraintLayout) rootView);
  }
}
