/*
 * Binds the views of the fragment_recipe_feed layout to typed fields, using the same
 * inflate-then-bind flow: inflate always hands its view to bind, which looks up five children by
 * id and builds an instance only when all of them are present. The notifications child is not kept
 * as a plain view. It is wrapped in its own LayoutNotificationsIconBinding, so callers reach its
 * contents through that nested binding. A missing id stops binding with an exception that names
 * the resource.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentRecipeFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with id notifications, not that view itself.
   */
  @NonNull
  public final LayoutNotificationsIconBinding notifications;

  @NonNull
  public final ImageView profile;

  /**
   * Its type is FragmentContainerView, a container that holds a fragment.
   */
  @NonNull
  public final FragmentContainerView recipesRecycler;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentRecipeFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNotificationsIconBinding notifications, @NonNull ImageView profile,
      @NonNull FragmentContainerView recipesRecycler, @NonNull ImageView settings,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.notifications = notifications;
    this.profile = profile;
    this.recipesRecycler = recipesRecycler;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipe_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeFeedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.notifications;
      // Looked up as a plain View because it is only passed to the nested binding's bind on the
      // next line.
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it runs on the notifications
      // subtree even when a later id turns out to be missing.
      LayoutNotificationsIconBinding binding_notifications = LayoutNotificationsIconBinding.bind(notifications);

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.recipes_recycler;
      FragmentContainerView recipesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recipesRecycler == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentRecipeFeedBinding((ConstraintLayout) rootView, binding_notifications,
          profile, recipesRecycler, settings, toolbar);
    }
    // id still holds the failing lookup, so a missing recipes_recycler produces a message ending
    // in ":id/recipes_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
