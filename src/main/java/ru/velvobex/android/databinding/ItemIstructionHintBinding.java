/*
 * Binds the item_istruction_hint layout: a TextView hint and an ImageView povar inside a
 * ConstraintLayout root. inflate produces the layout and hands its root to bind, which can also be
 * called directly on an existing view. bind finds hint, then povar, and throws with the resource
 * name of the first one missing, so a returned binding has both fields set.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemIstructionHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView povar;

  private ItemIstructionHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull ImageView povar) {
    this.rootView = rootView;
    this.hint = hint;
    this.povar = povar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIstructionHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIstructionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_istruction_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIstructionHintBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.povar;
      ImageView povar = ViewBindings.findChildViewById(rootView, id);
      if (povar == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemIstructionHintBinding((ConstraintLayout) rootView, hint, povar);
    }
    // If hint is found but povar is not, id holds R.id.povar at the break and that name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
