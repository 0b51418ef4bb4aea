/*
 * Gives typed access to the single TextView header in the item_istruction_header layout and to its
 * ConstraintLayout root. inflate builds the layout and always ends in bind, which finds header by
 * id and fails with a NullPointerException naming that id when it is absent.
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

public final class ItemIstructionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  private ItemIstructionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIstructionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIstructionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the header item itself; the optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_istruction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIstructionHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.header;
    @SuppressWarnings("ResourceType")
    TextView header = ViewBindings.findChildViewById(rootView, id);
    // A null lookup stops construction, so the header field is never null in a returned binding.
    if (header == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is unchecked; a different root type throws ClassCastException.
    return new ItemIstructionHeaderBinding((ConstraintLayout) rootView, header);
  }
}
