/*
 * Gives typed access to the dialog_comments_actions layout, a LinearLayout root with four
 * TextViews looked up by id. bind fills the binding's fields and throws naming the first TextView
 * id it cannot find. The inflate overloads inflate the layout and delegate to bind.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class DialogCommentsActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so list and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView tvCommentComply;

  @NonNull
  public final TextView tvCommentCopy;

  @NonNull
  public final TextView tvCommentDelete;

  @NonNull
  public final TextView tvCommentEdit;

  private DialogCommentsActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
      @NonNull TextView tvCommentComply, @NonNull TextView tvCommentCopy,
      @NonNull TextView tvCommentDelete, @NonNull TextView tvCommentEdit) {
    this.rootView = rootView;
    this.list = list;
    this.tvCommentComply = tvCommentComply;
    this.tvCommentCopy = tvCommentCopy;
    this.tvCommentDelete = tvCommentDelete;
    this.tvCommentEdit = tvCommentEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only borrows its layout parameters. The explicit
    // addView below attaches the root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comments_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentsActionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      // list needs no lookup, so it can never be reported missing, and the cast throws
      // ClassCastException before any lookup if rootView is not a LinearLayout. No break comes
      // before the first assignment of id, so id is always set when the throw is reached.
      LinearLayout list = (LinearLayout) rootView;

      id = R.id.tv_comment_comply;
      TextView tvCommentComply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentComply == null) {
        break missingId;
      }

      id = R.id.tv_comment_copy;
      TextView tvCommentCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCopy == null) {
        break missingId;
      }

      id = R.id.tv_comment_delete;
      TextView tvCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDelete == null) {
        break missingId;
      }

      // A miss here means the three TextViews above were found, and the message names
      // tv_comment_edit.
      id = R.id.tv_comment_edit;
      TextView tvCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEdit == null) {
        break missingId;
      }

      return new DialogCommentsActionsBinding((LinearLayout) rootView, list, tvCommentComply,
          tvCommentCopy, tvCommentDelete, tvCommentEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
