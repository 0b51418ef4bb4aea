/*
 * Binds the fragment_new_comment layout to typed view fields. Either inflate overload builds the
 * view tree and passes its root to bind, which looks up five required child views by id. bind then
 * either builds an immutable holder or throws an exception naming the first view it could not
 * find. Callers only read the public final fields and getRoot, and nothing is reassigned after
 * construction.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentNewCommentBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to LinearLayout, and getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button newCommentAddBtn;

  @NonNull
  public final LinearLayout newCommentAuth;

  @NonNull
  public final LinearLayout newCommentContent;

  @NonNull
  public final EditText newCommentEdittext;

  @NonNull
  public final Toolbar newCommentToolbar;

  private FragmentNewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull Button newCommentAddBtn, @NonNull LinearLayout newCommentAuth,
      @NonNull LinearLayout newCommentContent, @NonNull EditText newCommentEdittext,
      @NonNull Toolbar newCommentToolbar) {
    this.rootView = rootView;
    this.newCommentAddBtn = newCommentAddBtn;
    this.newCommentAuth = newCommentAuth;
    this.newCommentContent = newCommentContent;
    this.newCommentEdittext = newCommentEdittext;
    this.newCommentToolbar = newCommentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's
    // layout_* attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and bind receives
    // the layout's own root rather than parent. Attaching is done by hand below; if attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id always holds the id
    // just searched for, so the message names exactly the missing view. Lookups run in id-name
    // order, so if both new_comment_auth and new_comment_toolbar are absent, only new_comment_auth
    // is reported.
    missingId: {
      id = R.id.new_comment_add_btn;
      Button newCommentAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (newCommentAddBtn == null) {
        break missingId;
      }

      id = R.id.new_comment_auth;
      LinearLayout newCommentAuth = ViewBindings.findChildViewById(rootView, id);
      if (newCommentAuth == null) {
        break missingId;
      }

      id = R.id.new_comment_content;
      LinearLayout newCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (newCommentContent == null) {
        break missingId;
      }

      id = R.id.new_comment_edittext;
      EditText newCommentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (newCommentEdittext == null) {
        break missingId;
      }

      id = R.id.new_comment_toolbar;
      Toolbar newCommentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newCommentToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a view that is not a LinearLayout
      // throws ClassCastException here, after all five lookups have succeeded.
      return new FragmentNewCommentBinding((LinearLayout) rootView, newCommentAddBtn,
          newCommentAuth, newCommentContent, newCommentEdittext, newCommentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
