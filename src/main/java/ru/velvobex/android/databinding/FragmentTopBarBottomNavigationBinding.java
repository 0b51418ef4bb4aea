/*
 * Holds typed references to the views of the fragment_top_bar_bottom_navigation layout so callers
 * need no id lookups of their own. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and throws on the first one that
 * is absent. The toolbar field is the root view itself, and notifications wraps an included layout
 * in its own binding.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentTopBarBottomNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as toolbar, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigLhLogo;

  @NonNull
  public final EditText catSearch;

  /**
   * Built by LayoutNotificationsIconBinding.bind from the view found under R.id.notifications, so
   * that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutNotificationsIconBinding notifications;

  @NonNull
  public final ImageView profileTopBar;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentTopBarBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigLhLogo, @NonNull EditText catSearch,
      @NonNull LayoutNotificationsIconBinding notifications, @NonNull ImageView profileTopBar,
      @NonNull ImageView settings, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bigLhLogo = bigLhLogo;
    this.catSearch = catSearch;
    this.notifications = notifications;
    this.profileTopBar = profileTopBar;
    this.settings = settings;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBarBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBarBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root (not the parent)
    // for bind to use; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_top_bar_bottom_navigation, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBarBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names the view that was not
      // found; the first absent view in this order is the one reported.
      id = R.id.big_lh_logo;
      ImageView bigLhLogo = ViewBindings.findChildViewById(rootView, id);
      if (bigLhLogo == null) {
        break missingId;
      }

      id = R.id.cat_search;
      EditText catSearch = ViewBindings.findChildViewById(rootView, id);
      if (catSearch == null) {
        break missingId;
      }

      id = R.id.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      // Runs only after the null check, so the included binding always gets a present view; a
      // missing child inside it throws from that bind instead.
      LayoutNotificationsIconBinding binding_notifications = LayoutNotificationsIconBinding.bind(notifications);

      id = R.id.profile_top_bar;
      ImageView profileTopBar = ViewBindings.findChildViewById(rootView, id);
      if (profileTopBar == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentTopBarBottomNavigationBinding((ConstraintLayout) rootView, bigLhLogo,
          catSearch, binding_notifications, profileTopBar, settings, toolbar, toolbarTitle);
    }
    // Reached only by break. Example: if cat_search is absent, id holds R.id.cat_search,
    // getResourceName yields a name like ru.velvobex.android:id/cat_search, and that is added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
