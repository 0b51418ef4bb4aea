/*
 * Binds the item_folder layout, a ConstraintLayout root, to a count, a title, a show-more image
 * and a selected-folder image. The inflate overloads build the view and hand it to bind. bind
 * resolves the four ids in order and throws NullPointerException naming the first missing one. It
 * shares its first three ids with ItemFirstFoldersManagementBinding and adds imageSelectedFolder,
 * which this layout must also contain.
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

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView iconShowMore;

  /**
   * Required like the others; a folder layout without R.id.imageSelectedFolder fails in bind.
   */
  @NonNull
  public final ImageView imageSelectedFolder;

  /**
   * Two TextView and two ImageView parameters share types, so their order in the call below must
   * match or the wrong views are bound without a compile error.
   */
  private ItemFolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView favoriteCount,
      @NonNull TextView folderTitle, @NonNull ImageView iconShowMore,
      @NonNull ImageView imageSelectedFolder) {
    this.rootView = rootView;
    this.favoriteCount = favoriteCount;
    this.folderTitle = folderTitle;
    this.iconShowMore = iconShowMore;
    this.imageSelectedFolder = imageSelectedFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned View is the folder item's root.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so after a break it names the first absent view in this order.
      id = R.id.favoriteCount;
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.folderTitle;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.iconShowMore;
      ImageView iconShowMore = ViewBindings.findChildViewById(rootView, id);
      if (iconShowMore == null) {
        break missingId;
      }

      id = R.id.imageSelectedFolder;
      ImageView imageSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedFolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemFolderBinding((ConstraintLayout) rootView, favoriteCount, folderTitle,
          iconShowMore, imageSelectedFolder);
    }
    // Example: if all but imageSelectedFolder are found, id is R.id.imageSelectedFolder and its
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
