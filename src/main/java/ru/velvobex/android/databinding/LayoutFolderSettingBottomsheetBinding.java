/*
 * Binds the layout_folder_setting_bottomsheet layout: three text views and three nested
 * ConstraintLayouts named first, second and third, all under a ConstraintLayout root. inflate
 * creates the view tree and passes its root to bind; bind resolves the six children by id in a
 * fixed order and builds the binding only when every one is found. The nested layouts are looked
 * up like any other child, so they are separate objects from the root.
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

public final class LayoutFolderSettingBottomsheetBinding implements ViewBinding {
  /**
   * Filled in bind by casting the given view, which throws ClassCastException if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteFolder;

  /**
   * A child found by id below the root, distinct from rootView; second and third are resolved the
   * same way.
   */
  @NonNull
  public final ConstraintLayout first;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView renameFolder;

  @NonNull
  public final ConstraintLayout second;

  @NonNull
  public final ConstraintLayout third;

  private LayoutFolderSettingBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteFolder, @NonNull ConstraintLayout first,
      @NonNull TextView folderName, @NonNull TextView renameFolder,
      @NonNull ConstraintLayout second, @NonNull ConstraintLayout third) {
    this.rootView = rootView;
    this.deleteFolder = deleteFolder;
    this.first = first;
    this.folderName = folderName;
    this.renameFolder = renameFolder;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderSettingBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderSettingBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the sheet's own root; parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_folder_setting_bottomsheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws NullPointerException
      // before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderSettingBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Six checks run in the order deleteFolder, first, folderName, renameFolder, second, third.
    // Example: if deleteFolder and first are found but folderName is not, the break leaves id at
    // R.id.folderName and renameFolder, second and third are never looked up.
    missingId: {
      id = R.id.deleteFolder;
      TextView deleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (deleteFolder == null) {
        break missingId;
      }

      id = R.id.first;
      ConstraintLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.renameFolder;
      TextView renameFolder = ViewBindings.findChildViewById(rootView, id);
      if (renameFolder == null) {
        break missingId;
      }

      id = R.id.second;
      ConstraintLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ConstraintLayout third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // Reached only if none of the six lookups broke out, so every field is non-null.
      return new LayoutFolderSettingBottomsheetBinding((ConstraintLayout) rootView, deleteFolder,
          first, folderName, renameFolder, second, third);
    }
    // Turns the id into its full resource name for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
