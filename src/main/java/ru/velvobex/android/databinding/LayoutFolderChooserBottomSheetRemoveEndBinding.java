/*
 * Binds the layout_folder_chooser_bottom_sheet_remove_end layout to typed fields: a divider, two
 * text views and a RecyclerView under a ConstraintLayout root. Callers use either inflate
 * overload, which creates the view tree and hands its root to bind, or call bind directly on a
 * tree they already have. bind looks each child up by id in a fixed order and fails on the first
 * one missing, so every public field is non-null on any returned instance.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class LayoutFolderChooserBottomSheetRemoveEndBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView foldersManagementTitleAddNew;

  @NonNull
  public final TextView removePost;

  @NonNull
  public final RecyclerView rvFoldersChooser;

  private LayoutFolderChooserBottomSheetRemoveEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView foldersManagementTitleAddNew,
      @NonNull TextView removePost, @NonNull RecyclerView rvFoldersChooser) {
    this.rootView = rootView;
    this.divider = divider;
    this.foldersManagementTitleAddNew = foldersManagementTitleAddNew;
    this.removePost = removePost;
    this.rvFoldersChooser = rvFoldersChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the layout's root are not resolved against one and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params while
    // still returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.layout_folder_chooser_bottom_sheet_remove_end, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is divider, foldersManagementTitleAddNew, removePost, rvFoldersChooser. If
    // divider and removePost both lack their ids, the break happens with id equal to R.id.divider,
    // so only that one is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.foldersManagementTitleAddNew;
      TextView foldersManagementTitleAddNew = ViewBindings.findChildViewById(rootView, id);
      if (foldersManagementTitleAddNew == null) {
        break missingId;
      }

      id = R.id.removePost;
      TextView removePost = ViewBindings.findChildViewById(rootView, id);
      if (removePost == null) {
        break missingId;
      }

      id = R.id.rvFoldersChooser;
      RecyclerView rvFoldersChooser = ViewBindings.findChildViewById(rootView, id);
      if (rvFoldersChooser == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so all four references are non-null.
      return new LayoutFolderChooserBottomSheetRemoveEndBinding((ConstraintLayout) rootView, divider,
          foldersManagementTitleAddNew, removePost, rvFoldersChooser);
    }
    // The resource name, not the raw integer, goes into the message; getResourceName itself throws
    // if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
