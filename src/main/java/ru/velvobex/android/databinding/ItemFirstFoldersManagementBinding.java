/*
 * Binds the item_first_folders_management layout, a ConstraintLayout root, to a count text, a
 * title text and a show-more image. inflate builds the view and calls bind. bind finds the three
 * ids in order and throws naming the first one not found. It uses the same ids as
 * ItemFolderBinding apart from imageSelectedFolder, which is not required here.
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

public final class ItemFirstFoldersManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.favoriteCount, the same id ItemFolderBinding uses, so one id serves both
   * layouts.
   */
  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView iconShowMore;

  private ItemFirstFoldersManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteCount, @NonNull TextView folderTitle,
      @NonNull ImageView iconShowMore) {
    this.rootView = rootView;
    this.favoriteCount = favoriteCount;
    this.folderTitle = folderTitle;
    this.iconShowMore = iconShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstFoldersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstFoldersManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item's own root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_first_folders_management, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstFoldersManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break reports the right view.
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

      // Reached only when all three views exist; the cast requires a ConstraintLayout root.
      return new ItemFirstFoldersManagementBinding((ConstraintLayout) rootView, favoriteCount,
          folderTitle, iconShowMore);
    }
    // Example: if iconShowMore is absent, id holds R.id.iconShowMore and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
