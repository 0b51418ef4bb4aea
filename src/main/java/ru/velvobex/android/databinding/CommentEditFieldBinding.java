/*
 * Gives typed access to the comment_edit_field layout, whose root is a ConstraintLayout, through
 * twelve public child-view fields. The inflate overloads inflate that layout and hand the root to
 * bind, and bind is the only caller of the private constructor. bind looks the children up by id
 * in a fixed order and stops at the first one absent, throwing with that id's resource name.
 * Otherwise every field of the returned binding is non-null.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class CommentEditFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeCommentEdit;

  @NonNull
  public final TextView commentAuthorInfo;

  @NonNull
  public final TextView commentAuthorInfoBody;

  @NonNull
  public final LinearLayout commentEditFieldContainer;

  @NonNull
  public final LinearLayout commentInfoContainer;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivAttached;

  @NonNull
  public final ImageView ivDeleteAttach;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ImageView sendComment;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separate;

  /**
   * Takes the views in the same order bind finds them. Code outside this class cannot construct
   * one, so fields are only set from successful lookups.
   */
  private CommentEditFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeCommentEdit, @NonNull TextView commentAuthorInfo,
      @NonNull TextView commentAuthorInfoBody, @NonNull LinearLayout commentEditFieldContainer,
      @NonNull LinearLayout commentInfoContainer, @NonNull EditText etComment,
      @NonNull ImageView ivAttach, @NonNull ImageView ivAttached,
      @NonNull ImageView ivDeleteAttach, @NonNull LinearLayout llInput,
      @NonNull ImageView sendComment, @NonNull View separate) {
    this.rootView = rootView;
    this.closeCommentEdit = closeCommentEdit;
    this.commentAuthorInfo = commentAuthorInfo;
    this.commentAuthorInfoBody = commentAuthorInfoBody;
    this.commentEditFieldContainer = commentEditFieldContainer;
    this.commentInfoContainer = commentInfoContainer;
    this.etComment = etComment;
    this.ivAttach = ivAttach;
    this.ivAttached = ivAttached;
    this.ivDeleteAttach = ivDeleteAttach;
    this.llInput = llInput;
    this.sendComment = sendComment;
    this.separate = separate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CommentEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are built for the root, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // happens in the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditFieldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both close_comment_edit and
      // et_comment are absent, only close_comment_edit is reported.
      id = R.id.close_comment_edit;
      ImageView closeCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (closeCommentEdit == null) {
        break missingId;
      }

      id = R.id.comment_author_info;
      TextView commentAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorInfo == null) {
        break missingId;
      }

      id = R.id.comment_author_info_body;
      TextView commentAuthorInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorInfoBody == null) {
        break missingId;
      }

      id = R.id.comment_edit_field_container;
      LinearLayout commentEditFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentEditFieldContainer == null) {
        break missingId;
      }

      id = R.id.comment_info_container;
      LinearLayout commentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentInfoContainer == null) {
        break missingId;
      }

      // Reaching this step means the five views above were found. A miss here leaves id at
      // et_comment, so the exception names that id and none of the six later ids are looked up.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_attach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.iv_attached;
      ImageView ivAttached = ViewBindings.findChildViewById(rootView, id);
      if (ivAttached == null) {
        break missingId;
      }

      id = R.id.iv_delete_attach;
      ImageView ivDeleteAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAttach == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.send_comment;
      ImageView sendComment = ViewBindings.findChildViewById(rootView, id);
      if (sendComment == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all twelve lookups have succeeded.
      return new CommentEditFieldBinding((ConstraintLayout) rootView, closeCommentEdit,
          commentAuthorInfo, commentAuthorInfoBody, commentEditFieldContainer, commentInfoContainer,
          etComment, ivAttach, ivAttached, ivDeleteAttach, llInput, sendComment, separate);
    }
    // getResourceName turns the failed id into its package:type/entry name, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
