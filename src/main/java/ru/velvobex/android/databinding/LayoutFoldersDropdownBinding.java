/*
 * Binds the layout_folders_dropdown layout, whose root view is itself the RecyclerView. Because
 * there are no children to look up, bind never throws for a missing view; its only checks are a
 * null check and the cast to RecyclerView.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.velvobex.android.R;

public final class LayoutFoldersDropdownBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; both fields point at the layout's root.
   */
  @NonNull
  public final RecyclerView rvDropDownFolders;

  private LayoutFoldersDropdownBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDropDownFolders) {
    this.rootView = rootView;
    this.rvDropDownFolders = rvDropDownFolders;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoldersDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldersDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RecyclerView itself, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.layout_folders_dropdown, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoldersDropdownBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // No id lookup: the root is the only view this binding exposes, and a root of another type
    // fails here with ClassCastException.
    RecyclerView rvDropDownFolders = (RecyclerView) rootView;

    return new LayoutFoldersDropdownBinding((RecyclerView) rootView, rvDropDownFolders);
  }
}
