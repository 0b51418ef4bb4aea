/*
 * Binds the notification stub layout by inflating it and finding four required TextViews under a
 * ConstraintLayout root, which it keeps in final fields. Both inflate overloads end in bind, and
 * bind is also the entry point for a view that was inflated elsewhere. bind either returns a
 * binding with every field set or throws for the first view it cannot find, so a returned object
 * never holds a null view.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class LayoutNotificationStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView turnOn;

  private LayoutNotificationStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView turnOn) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.turnOn = turnOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationStubBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This ID comes from a library's R class, not the app's, so the layout's title view must
      // carry that same ID for the lookup to succeed.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turn_on;
      TextView turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all four children were found.
      return new LayoutNotificationStubBinding((ConstraintLayout) rootView, cancel, subtitle,
          title, turnOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
