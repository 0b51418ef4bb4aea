/*
 * Holds typed references to the views of the layout_folder_chooser_bottom_sheet_remove layout: two
 * text views, a divider and a RecyclerView under a ConstraintLayout root. Both inflate overloads
 * finish in bind, which resolves each child by id once and stores it in a final field. bind either
 * returns a binding with every field set or throws, so a partly filled instance is never built.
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

public final class LayoutFolderChooserBottomSheetRemoveBinding implements ViewBinding {
  /**
   * Same object that bind receives; the cast in bind throws ClassCastException if the layout's
   * root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createNewFolder;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView removeFromFavorite;

  @NonNull
  public final RecyclerView rvFolders;

  private LayoutFolderChooserBottomSheetRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createNewFolder, @NonNull View divider,
      @NonNull TextView removeFromFavorite, @NonNull RecyclerView rvFolders) {
    this.rootView = rootView;
    this.createNewFolder = createNewFolder;
    this.divider = divider;
    this.removeFromFavorite = removeFromFavorite;
    this.rvFolders = rvFolders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_folder_chooser_bottom_sheet_remove, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderChooserBottomSheetRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the view just found absent; checks run
    // createNewFolder, divider, removeFromFavorite, rvFolders. Example: createNewFolder present
    // but divider absent leaves id equal to R.id.divider, and the last two lookups never run.
    missingId: {
      id = R.id.createNewFolder;
      TextView createNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (createNewFolder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeFromFavorite;
      TextView removeFromFavorite = ViewBindings.findChildViewById(rootView, id);
      if (removeFromFavorite == null) {
        break missingId;
      }

      id = R.id.rvFolders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new LayoutFolderChooserBottomSheetRemoveBinding((ConstraintLayout) rootView,
          createNewFolder, divider, removeFromFavorite, rvFolders);
    }
    // Converts the numeric id into its full resource name so the exception message names the view
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
