/*
 * Holds the views of the item_folders_dropdown layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads create the layout and hand its root to bind,
 * which can also be called on a view that already exists. bind looks up each required child by id.
 * It either builds the binding with every field set or throws a NullPointerException naming the
 * first child it could not find.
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

public final class ItemFoldersDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView imageSelectedFolder;

  private ItemFoldersDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteCount, @NonNull TextView folderTitle,
      @NonNull ImageView imageSelectedFolder) {
    this.rootView = rootView;
    this.favoriteCount = favoriteCount;
    this.folderTitle = folderTitle;
    this.imageSelectedFolder = imageSelectedFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoldersDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldersDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root while still
    // using parent to build its layout params. Attaching is then done here by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_folders_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldersDropdownBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.favorite_count;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.image_selected_folder;
      ImageView imageSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedFolder == null) {
        break missingId;
      }

      return new ItemFoldersDropdownBinding((ConstraintLayout) rootView, favoriteCount,
          folderTitle, imageSelectedFolder);
    }
    // Reached only by a break: if favorite_count and folder_title are found but
    // image_selected_folder is not, id still holds R.id.image_selected_folder and that resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
