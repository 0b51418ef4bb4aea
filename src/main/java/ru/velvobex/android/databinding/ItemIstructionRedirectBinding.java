/*
 * Exposes the ImageView povarRedirect and the TextView redirect of the item_istruction_redirect
 * layout, plus its ConstraintLayout root. inflate creates the layout and delegates to bind, which
 * looks up povar_redirect before redirect and stops at the first one it cannot find. The error
 * names that view's resource, so only fully populated bindings leave bind.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemIstructionRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView povarRedirect;

  @NonNull
  public final TextView redirect;

  private ItemIstructionRedirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView povarRedirect, @NonNull TextView redirect) {
    this.rootView = rootView;
    this.povarRedirect = povarRedirect;
    this.redirect = redirect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIstructionRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIstructionRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this item's root rather than the parent. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_istruction_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIstructionRedirectBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.povar_redirect;
      // findChildViewById gives null rather than throwing when no matching view is found under
      // rootView.
      ImageView povarRedirect = ViewBindings.findChildViewById(rootView, id);
      if (povarRedirect == null) {
        break missingId;
      }

      id = R.id.redirect;
      TextView redirect = ViewBindings.findChildViewById(rootView, id);
      if (redirect == null) {
        break missingId;
      }

      return new ItemIstructionRedirectBinding((ConstraintLayout) rootView, povarRedirect,
          redirect);
    }
    // If povar_redirect itself is missing, redirect is never looked up and id still holds
    // R.id.povar_redirect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
