/*
 * Binds the notifications icon layout, which holds a counter TextView and an icon ImageView under
 * a ConstraintLayout root. The short inflate overload delegates with no parent. The long one
 * inflates and optionally attaches the root. Both hand the root to bind, which returns a complete
 * binding or throws for the first view it cannot find.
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

public final class LayoutNotificationsIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationsCounter;

  @NonNull
  public final ImageView notificationsIcon;

  private LayoutNotificationsIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationsCounter, @NonNull ImageView notificationsIcon) {
    this.rootView = rootView;
    this.notificationsCounter = notificationsCounter;
    this.notificationsIcon = notificationsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationsIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value instead adds the root through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notifications_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationsIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    // The lookups run counter first, then icon, so if both views are missing the exception names
    // the counter's ID.
    missingId: {
      id = R.id.notifications_counter;
      TextView notificationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCounter == null) {
        break missingId;
      }

      id = R.id.notifications_icon;
      // Assigning to an ImageView local casts the generic lookup result. A view with this ID but
      // of another type throws ClassCastException instead of breaking out to the missing-view
      // report.
      ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      return new LayoutNotificationsIconBinding((ConstraintLayout) rootView, notificationsCounter,
          notificationsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
