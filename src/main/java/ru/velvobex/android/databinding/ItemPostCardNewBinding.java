/*
 * Binds the card-style post item layout, R.layout.item_post_card_new. inflate creates the tree and
 * passes its root to bind, which finds seven required children by id and stores them, along with
 * the root, in final fields. Unlike ItemPostBinding, the root is reached only through getRoot;
 * there is no second field pointing at it.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemPostCardNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPostFavorite;

  @NonNull
  public final ImageView postCategory;

  /**
   * Holds postCategory; both are required ids, so a layout that drops either one fails in bind.
   */
  @NonNull
  public final FrameLayout postCategoryContainer;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postItemTitle;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDateOrTime;

  private ItemPostCardNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icPostFavorite, @NonNull ImageView postCategory,
      @NonNull FrameLayout postCategoryContainer, @NonNull ImageView postImage,
      @NonNull TextView postItemTitle, @NonNull TextView tvComments,
      @NonNull TextView tvDateOrTime) {
    this.rootView = rootView;
    this.icPostFavorite = icPostFavorite;
    this.postCategory = postCategory;
    this.postCategoryContainer = postCategoryContainer;
    this.postImage = postImage;
    this.postItemTitle = postItemTitle;
    this.tvComments = tvComments;
    this.tvDateOrTime = tvDateOrTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches, and the manual
    // attach below runs only on request, when parent must not be null.
    View root = inflater.inflate(R.layout.item_post_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null or a partly filled binding: it either sets all seven fields or throws.
   */
  @NonNull
  public static ItemPostCardNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first absent view; lookups
    // run in field order and stop at the first gap.
    missingId: {
      id = R.id.ic_post_favorite;
      ImageView icPostFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icPostFavorite == null) {
        break missingId;
      }

      id = R.id.post_category;
      ImageView postCategory = ViewBindings.findChildViewById(rootView, id);
      if (postCategory == null) {
        break missingId;
      }

      id = R.id.post_category_container;
      FrameLayout postCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCategoryContainer == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_item_title;
      TextView postItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (postItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_date_or_time;
      TextView tvDateOrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, even after every child was found.
      return new ItemPostCardNewBinding((ConstraintLayout) rootView, icPostFavorite, postCategory,
          postCategoryContainer, postImage, postItemTitle, tvComments, tvDateOrTime);
    }
    // Reached only via break; the resource name makes the message readable, e.g. a missing
    // tv_date_or_time gives one ending in id/tv_date_or_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
