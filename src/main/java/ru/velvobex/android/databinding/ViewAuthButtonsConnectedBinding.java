/*
 * Binds the view_auth_buttons_connected layout, exposing an image button, a LinearLayout container
 * and a text label for each of four sign-out rows. inflate does not return a fresh root: it adds
 * the layout's views into the caller's parent and then binds against that parent, so the binding's
 * root is the parent itself. bind resolves all twelve children by ID and throws with the name of
 * the first one that is absent.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ViewAuthButtonsConnectedBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind was given; when the
   * binding is built through inflate, getRoot returns the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView signOutAppleBtn;

  @NonNull
  public final LinearLayout signOutAppleContainer;

  @NonNull
  public final TextView signOutAppleText;

  @NonNull
  public final ImageView signOutFacebookBtn;

  @NonNull
  public final LinearLayout signOutFacebookContainer;

  @NonNull
  public final TextView signOutFacebookText;

  @NonNull
  public final ImageView signOutGoogleBtn;

  @NonNull
  public final LinearLayout signOutGoogleContainer;

  @NonNull
  public final TextView signOutGoogleText;

  @NonNull
  public final ImageView signOutVkBtn;

  @NonNull
  public final LinearLayout signOutVkContainer;

  @NonNull
  public final TextView signOutVkText;

  private ViewAuthButtonsConnectedBinding(@NonNull View rootView,
      @NonNull ImageView signOutAppleBtn, @NonNull LinearLayout signOutAppleContainer,
      @NonNull TextView signOutAppleText, @NonNull ImageView signOutFacebookBtn,
      @NonNull LinearLayout signOutFacebookContainer, @NonNull TextView signOutFacebookText,
      @NonNull ImageView signOutGoogleBtn, @NonNull LinearLayout signOutGoogleContainer,
      @NonNull TextView signOutGoogleText, @NonNull ImageView signOutVkBtn,
      @NonNull LinearLayout signOutVkContainer, @NonNull TextView signOutVkText) {
    this.rootView = rootView;
    this.signOutAppleBtn = signOutAppleBtn;
    this.signOutAppleContainer = signOutAppleContainer;
    this.signOutAppleText = signOutAppleText;
    this.signOutFacebookBtn = signOutFacebookBtn;
    this.signOutFacebookContainer = signOutFacebookContainer;
    this.signOutFacebookText = signOutFacebookText;
    this.signOutGoogleBtn = signOutGoogleBtn;
    this.signOutGoogleContainer = signOutGoogleContainer;
    this.signOutGoogleText = signOutGoogleText;
    this.signOutVkBtn = signOutVkBtn;
    this.signOutVkContainer = signOutVkContainer;
    this.signOutVkText = signOutVkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag, and there is no parent-less overload, because the layout's views are
   * always added to parent.
   */
  @NonNull
  public static ViewAuthButtonsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check gives a clear failure
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views under parent. Binding against parent means
    // the lookups search all of parent's descendants, so parent should hold no other views that
    // use these IDs.
    inflater.inflate(R.layout.view_auth_buttons_connected, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAuthButtonsConnectedBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out of this block, skipping the return, and id keeps the ID that
    // failed. Example: if the fourth lookup fails, the first three succeed, id holds the fourth
    // ID, and the code after the block builds the message from it.
    missingId: {
      id = R.id.sign_out_apple_btn;
      // findChildViewById returns null when no descendant has the ID. The generic result is cast
      // to the declared type, so a view of another type under this ID throws ClassCastException.
      ImageView signOutAppleBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutAppleBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_apple_container;
      LinearLayout signOutAppleContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutAppleContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_apple_text;
      TextView signOutAppleText = ViewBindings.findChildViewById(rootView, id);
      if (signOutAppleText == null) {
        break missingId;
      }

      id = R.id.sign_out_facebook_btn;
      ImageView signOutFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutFacebookBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_facebook_container;
      LinearLayout signOutFacebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutFacebookContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_facebook_text;
      TextView signOutFacebookText = ViewBindings.findChildViewById(rootView, id);
      if (signOutFacebookText == null) {
        break missingId;
      }

      id = R.id.sign_out_google_btn;
      ImageView signOutGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_google_container;
      LinearLayout signOutGoogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutGoogleContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_google_text;
      TextView signOutGoogleText = ViewBindings.findChildViewById(rootView, id);
      if (signOutGoogleText == null) {
        break missingId;
      }

      id = R.id.sign_out_vk_btn;
      ImageView signOutVkBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutVkBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_vk_container;
      LinearLayout signOutVkContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutVkContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_vk_text;
      TextView signOutVkText = ViewBindings.findChildViewById(rootView, id);
      if (signOutVkText == null) {
        break missingId;
      }

      // rootView is passed through with no cast, so any View can serve as root, including the
      // parent that inflate supplies.
      return new ViewAuthButtonsConnectedBinding(rootView, signOutAppleBtn, signOutAppleContainer,
          signOutAppleText, signOutFacebookBtn, signOutFacebookContainer, signOutFacebookText,
          signOutGoogleBtn, signOutGoogleContainer, signOutGoogleText, signOutVkBtn,
          signOutVkContainer, signOutVkText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
