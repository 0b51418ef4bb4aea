/*
 * Binds the compact post item layout, R.layout.item_post_small. inflate builds the tree, bind
 * finds eight required children by id, and the constructor keeps them with the root. As in
 * ItemPostBinding, postView is the root itself, so getRoot and postView give the same
 * ConstraintLayout. tvFavorite and tvShare are ImageView here, so no text can be set on them.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemPostSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierSeparate;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postItemTitle;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed ImageView in this layout, unlike the MaterialTextView of the same name in
   * ItemPostBinding, so code shared by both item types cannot treat it as text.
   */
  @NonNull
  public final ImageView tvFavorite;

  @NonNull
  public final ImageView tvShare;

  @NonNull
  public final TextView tvTermFirst;

  private ItemPostSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSeparate, @NonNull ImageView postImage,
      @NonNull TextView postItemTitle, @NonNull ConstraintLayout postView,
      @NonNull TextView tvComments, @NonNull TextView tvDate, @NonNull ImageView tvFavorite,
      @NonNull ImageView tvShare, @NonNull TextView tvTermFirst) {
    this.rootView = rootView;
    this.barrierSeparate = barrierSeparate;
    this.postImage = postImage;
    this.postItemTitle = postItemTitle;
    this.postView = postView;
    this.tvComments = tvComments;
    this.tvDate = tvDate;
    this.tvFavorite = tvFavorite;
    this.tvShare = tvShare;
    this.tvTermFirst = tvTermFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_post_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves the id of the first
    // missing view for the error below.
    missingId: {
      id = R.id.barrier_separate;
      Barrier barrierSeparate = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeparate == null) {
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

      // Cast without a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, before tv_comments and the later ids are checked.
      ConstraintLayout postView = (ConstraintLayout) rootView;

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      ImageView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_term_first;
      TextView tvTermFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTermFirst == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and postView are one object.
      return new ItemPostSmallBinding((ConstraintLayout) rootView, barrierSeparate, postImage,
          postItemTitle, postView, tvComments, tvDate, tvFavorite, tvShare, tvTermFirst);
    }
    // Only reached via break; getResourceName gives a readable name for the message, e.g. a
    // missing tv_term_first yields an error ending in id/tv_term_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
