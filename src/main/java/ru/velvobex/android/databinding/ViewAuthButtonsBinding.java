/*
 * Wraps the view_auth_buttons layout so callers get typed references to its four sign-in container
 * rows and three text labels, without calling findViewById themselves. Either inflate builds the
 * view tree and hands its root to bind, or a caller passes an existing tree straight to bind. bind
 * resolves every child by ID and throws on the first one it cannot find. The resulting object only
 * holds references and does no further work.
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

public final class ViewAuthButtonsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so binding a tree whose root is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout signInAppleContainer;

  @NonNull
  public final LinearLayout signInFacebookContainer;

  @NonNull
  public final LinearLayout signInGoogleContainer;

  @NonNull
  public final LinearLayout signInVkContainer;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree.
   */
  private ViewAuthButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signInAppleContainer, @NonNull LinearLayout signInFacebookContainer,
      @NonNull LinearLayout signInGoogleContainer, @NonNull LinearLayout signInVkContainer,
      @NonNull TextView tvApple, @NonNull TextView tvFacebook, @NonNull TextView tvGoogle) {
    this.rootView = rootView;
    this.signInAppleContainer = signInAppleContainer;
    this.signInFacebookContainer = signInFacebookContainer;
    this.signInGoogleContainer = signInGoogleContainer;
    this.signInVkContainer = signInVkContainer;
    this.tvApple = tvApple;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params for the root; the attach happens explicitly below, and bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_auth_buttons, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthButtonsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return; id still holds the
    // ID being looked up, and the code after the block names it in the exception. Example: if the
    // third lookup returns null, the first two succeed, id holds the third ID, and the message
    // names that view.
    missingId: {
      id = R.id.sign_in_apple_container;
      LinearLayout signInAppleContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInAppleContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_container;
      LinearLayout signInFacebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInFacebookContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_google_container;
      LinearLayout signInGoogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_vk_container;
      LinearLayout signInVkContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInVkContainer == null) {
        break missingId;
      }

      id = R.id.tv_apple;
      TextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      return new ViewAuthButtonsBinding((LinearLayout) rootView, signInAppleContainer,
          signInFacebookContainer, signInGoogleContainer, signInVkContainer, tvApple, tvFacebook,
          tvGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
