/*
 * Binds the post item layout to typed view references. inflate builds the tree from
 * R.layout.item_post and hands its root to bind. bind looks up every required child by id, and the
 * constructor keeps them in final fields. bind can also be called on a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout that holds all the listed ids. Once built, the object
 * refers to the same views for its whole life, and callers fill in content through the public
 * fields.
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

import com.google.android.material.textview.MaterialTextView;

import ru.velvobex.android.R;

public final class ItemPostBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; postView refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ImageView icComment;

  @NonNull
  public final ImageView icFavorite;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postItemAuthor;

  @NonNull
  public final TextView postItemTitle;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this is the same view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout postView;

  @NonNull
  public final MaterialTextView tvComments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MaterialTextView tvFavorite;

  @NonNull
  public final MaterialTextView tvShare;

  @NonNull
  public final TextView tvTermFirst;

  @NonNull
  public final TextView tvTermSecond;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private ItemPostBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierImage,
      @NonNull ConstraintLayout container1, @NonNull ConstraintLayout container2,
      @NonNull ConstraintLayout container3, @NonNull ImageView icComment,
      @NonNull ImageView icFavorite, @NonNull ImageView icShare, @NonNull ImageView postImage,
      @NonNull TextView postItemAuthor, @NonNull TextView postItemTitle,
      @NonNull ConstraintLayout postView, @NonNull MaterialTextView tvComments,
      @NonNull TextView tvDate, @NonNull TextView tvDetail, @NonNull MaterialTextView tvFavorite,
      @NonNull MaterialTextView tvShare, @NonNull TextView tvTermFirst,
      @NonNull TextView tvTermSecond, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.icComment = icComment;
    this.icFavorite = icFavorite;
    this.icShare = icShare;
    this.postImage = postImage;
    this.postItemAuthor = postItemAuthor;
    this.postItemTitle = postItemTitle;
    this.postView = postView;
    this.tvComments = tvComments;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvFavorite = tvFavorite;
    this.tvShare = tvShare;
    this.tvTermFirst = tvTermFirst;
    this.tvTermSecond = tvTermSecond;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout attributes into
   * params; use the three-argument form when the item goes into a list or another ViewGroup.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become params for it, while attach is
    // left false so the root itself comes back; attaching is done by hand below, and a true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws; when a required id is absent, no
   * object is made and the error names that id.
   */
  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // id is set before each lookup, so when a break leaves this block, id still holds the view
    // that was not found; reaching the return means all eighteen lookups found their view.
    missingId: {
      id = R.id.barrier_image;
      // findChildViewById searches below the given root, so each id here must belong to a
      // descendant, not to the root itself.
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
        break missingId;
      }

      id = R.id.container1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.ic_comment;
      ImageView icComment = ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_favorite;
      ImageView icFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icFavorite == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_item_author;
      TextView postItemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (postItemAuthor == null) {
        break missingId;
      }

      id = R.id.post_item_title;
      TextView postItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (postItemTitle == null) {
        break missingId;
      }

      // The root is the post view itself; this cast throws ClassCastException when bind gets a
      // root that is not a ConstraintLayout, before tv_comments and the later ids are checked.
      ConstraintLayout postView = (ConstraintLayout) rootView;

      id = R.id.tv_comments;
      MaterialTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      MaterialTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MaterialTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_term_first;
      TextView tvTermFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTermFirst == null) {
        break missingId;
      }

      id = R.id.tv_term_second;
      TextView tvTermSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTermSecond == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, so rootView and postView end up as one
      // object.
      return new ItemPostBinding((ConstraintLayout) rootView, barrierImage, container1, container2,
          container3, icComment, icFavorite, icShare, postImage, postItemAuthor, postItemTitle,
          postView, tvComments, tvDate, tvDetail, tvFavorite, tvShare, tvTermFirst, tvTermSecond,
          viewDivider);
    }
    // Only reached through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_date gives a message ending in id/tv_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
