/*
 * Binds the item_category layout, with a LinearLayout root, to an icon, a title, a RelativeLayout
 * and an arrow image. Either inflate call builds the view and passes it to bind. bind finds the
 * four children by id in order and throws on the first one absent, naming it.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catTitle;

  /**
   * Found by id, so it is a child of the root, not the root LinearLayout itself.
   */
  @NonNull
  public final RelativeLayout catView;

  @NonNull
  public final ImageView itvArrow;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView catIcon,
      @NonNull TextView catTitle, @NonNull RelativeLayout catView, @NonNull ImageView itvArrow) {
    this.rootView = rootView;
    this.catIcon = catIcon;
    this.catTitle = catTitle;
    this.catView = catView;
    this.itvArrow = itvArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the item's own root; adding it to the parent
    // happens only on request below.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path report exactly which view was missing.
      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.cat_title;
      TextView catTitle = ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      id = R.id.cat_view;
      RelativeLayout catView = ViewBindings.findChildViewById(rootView, id);
      if (catView == null) {
        break missingId;
      }

      id = R.id.itv_arrow;
      ImageView itvArrow = ViewBindings.findChildViewById(rootView, id);
      if (itvArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemCategoryBinding((LinearLayout) rootView, catIcon, catTitle, catView, itvArrow);
    }
    // Example: if itv_arrow is absent, id is R.id.itv_arrow and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
