/*
 * Binds the item_istruction_text layout, exposing its one TextView text and its ConstraintLayout
 * root. inflate builds the layout and passes the root to bind, which finds text by id and throws a
 * NullPointerException with the id's resource name if it is missing.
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

public final class ItemIstructionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private ItemIstructionTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIstructionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIstructionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the item is attached afterwards when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_istruction_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIstructionTextBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    @SuppressWarnings("ResourceType")
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // The resource name is fetched only on this failing path, so a successful bind does no string
    // work.
    if (text == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is unchecked: any root other than ConstraintLayout throws ClassCastException.
    return new ItemIstructionTextBinding((ConstraintLayout) rootView, text);
  }
}
