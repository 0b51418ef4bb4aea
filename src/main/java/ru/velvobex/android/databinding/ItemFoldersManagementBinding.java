/*
 * Gives typed access to the views of the item_folders_management layout: a ConstraintLayout root,
 * two TextViews and an ImageView. inflate creates the layout, optionally adds it to a parent and
 * passes its root to bind; bind alone suits a view inflated elsewhere. Lookups run in a fixed
 * order and stop at the first missing child, so a returned binding never holds a null field.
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

public final class ItemFoldersManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView iconShowMore;

  private ItemFoldersManagementBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFoldersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldersManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folders_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldersManagementBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.favorite_count;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id; the null check turns that into the error below.
      TextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.icon_show_more;
      ImageView iconShowMore = ViewBindings.findChildViewById(rootView, id);
      if (iconShowMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, since the root type is
      // never checked.
      return new ItemFoldersManagementBinding((ConstraintLayout) rootView, favoriteCount,
          folderTitle, iconShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
