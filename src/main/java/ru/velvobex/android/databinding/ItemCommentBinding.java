/*
 * Binds the item_comment layout, whose root is a LinearLayout, to seventeen typed fields: text
 * views, images, a button, barriers, a space, containers and a CustomWebView. The inflate
 * overloads create the tree and hand it to bind. bind runs sixteen id lookups in a fixed order and
 * takes contentParentContainer from the root itself. It throws NullPointerException with the
 * resource name of the first view not found. Every field must be present, so removing any of these
 * ids from the layout makes bind fail for every comment item.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;
import ru.velvobex.android.components.page.CustomWebView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and Space are still required lookups; the layout must keep ids attachments,
   * barrier_top and space or bind throws.
   */
  @NonNull
  public final Barrier attachments;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Button btnReply;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final ImageView commentImageAttachment;

  @NonNull
  public final TextView commentNegativeKarma;

  /**
   * Looked up under R.id.comment_parent_container, so it is a child and differs from
   * contentParentContainer.
   */
  @NonNull
  public final LinearLayout commentParentContainer;

  @NonNull
  public final TextView commentPositiveKarma;

  @NonNull
  public final TextView commentStatus;

  /**
   * App view type from the components.page package; found like any other child and required like
   * the rest.
   */
  @NonNull
  public final CustomWebView commentVideoAttachment;

  /**
   * The root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentParentContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDate;

  /**
   * Parameters are positional and six share the type TextView, so swapping two of them in the call
   * below still compiles but binds the wrong views.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull Barrier attachments,
      @NonNull Barrier barrierTop, @NonNull Button btnReply, @NonNull TextView commentContent,
      @NonNull ImageView commentImageAttachment, @NonNull TextView commentNegativeKarma,
      @NonNull LinearLayout commentParentContainer, @NonNull TextView commentPositiveKarma,
      @NonNull TextView commentStatus, @NonNull CustomWebView commentVideoAttachment,
      @NonNull LinearLayout contentParentContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMore, @NonNull ImageView ivUp, @NonNull Space space,
      @NonNull TextView tvAuthor, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.barrierTop = barrierTop;
    this.btnReply = btnReply;
    this.commentContent = commentContent;
    this.commentImageAttachment = commentImageAttachment;
    this.commentNegativeKarma = commentNegativeKarma;
    this.commentParentContainer = commentParentContainer;
    this.commentPositiveKarma = commentPositiveKarma;
    this.commentStatus = commentStatus;
    this.commentVideoAttachment = commentVideoAttachment;
    this.contentParentContainer = contentParentContainer;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivUp = ivUp;
    this.space = space;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the comment's own root comes back for bind.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before its lookup; a break therefore leaves id on the failing view,
      // and only the first missing view in this order is reported even if several are absent.
      id = R.id.attachments;
      Barrier attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      Button btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      // Both attachment views are required, so the layout must include them even when a comment
      // has no attachment.
      id = R.id.comment_image_attachment;
      ImageView commentImageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (commentImageAttachment == null) {
        break missingId;
      }

      id = R.id.comment_negative_karma;
      TextView commentNegativeKarma = ViewBindings.findChildViewById(rootView, id);
      if (commentNegativeKarma == null) {
        break missingId;
      }

      id = R.id.comment_parent_container;
      LinearLayout commentParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentParentContainer == null) {
        break missingId;
      }

      id = R.id.comment_positive_karma;
      TextView commentPositiveKarma = ViewBindings.findChildViewById(rootView, id);
      if (commentPositiveKarma == null) {
        break missingId;
      }

      id = R.id.comment_status;
      TextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.comment_video_attachment;
      CustomWebView commentVideoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (commentVideoAttachment == null) {
        break missingId;
      }

      // Cast from the root instead of looked up; the cast throws ClassCastException if the root is
      // not a LinearLayout. id keeps R.id.comment_video_attachment here, but no break can follow
      // before the next assignment.
      LinearLayout contentParentContainer = (LinearLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; argument order must follow the constructor
      // exactly.
      return new ItemCommentBinding((LinearLayout) rootView, attachments, barrierTop, btnReply,
          commentContent, commentImageAttachment, commentNegativeKarma, commentParentContainer,
          commentPositiveKarma, commentStatus, commentVideoAttachment, contentParentContainer,
          ivAvatar, ivMore, ivUp, space, tvAuthor, tvDate);
    }
    // Example: if tv_date alone is absent, id holds R.id.tv_date and the message ends with its
    // resource name, such as ru.velvobex.android:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
