/*
 * Wraps one row view of the layout_folder_chooser_item layout, exposing two text views and an
 * ImageView held under a ConstraintLayout root. inflate builds the row and delegates to bind,
 * which looks up the three children by id and builds the instance only when all are present. Any
 * missing child ends in a NullPointerException naming that child's resource name.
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

public final class LayoutFolderChooserItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the item layout's root must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderCount;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView imageSelectedFolder;

  private LayoutFolderChooserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView folderCount, @NonNull TextView folderTitle,
      @NonNull ImageView imageSelectedFolder) {
    this.rootView = rootView;
    this.folderCount = folderCount;
    this.folderTitle = folderTitle;
    this.imageSelectedFolder = imageSelectedFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a hierarchy
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the returned view is
    // the row's root and not parent.
    View root = inflater.inflate(R.layout.layout_folder_chooser_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderChooserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks folderCount, then folderTitle, then imageSelectedFolder; the first null lookup breaks
    // out with id still holding that view's id, so e.g. a missing folderTitle is reported even if
    // imageSelectedFolder is missing too.
    missingId: {
      id = R.id.folderCount;
      TextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folderTitle;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.imageSelectedFolder;
      ImageView imageSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedFolder == null) {
        break missingId;
      }

      // Only reached after all three lookups succeeded.
      return new LayoutFolderChooserItemBinding((ConstraintLayout) rootView, folderCount,
          folderTitle, imageSelectedFolder);
    }
    // Resolves id to its full resource name for the message of the exception thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
