/*
 * Turns the fragment_notifications layout into a holder of fourteen typed view references. It can
 * be reached through either inflate overload, or by calling bind directly on an existing tree.
 * bind resolves each id beneath the root in alphabetical id order and stops at the first absent
 * one with a NullPointerException naming it. On success every field is non-null and never
 * reassigned, and the root must be a ConstraintLayout because bind casts it.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * This field is private, so getRoot is its only accessor, and it returns the value typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoInternet;

  @NonNull
  public final ConstraintLayout emptyContainer;

  /**
   * guideline and guideline1 are looked up and checked like every other view, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final ImageView iconNoInternet;

  @NonNull
  public final ContentLoadingProgressBar indeterminateBar;

  @NonNull
  public final ConstraintLayout noInternetContainer;

  @NonNull
  public final ImageView notificationsBack;

  @NonNull
  public final SwipeRefreshLayout notificationsRefresher;

  /**
   * This field is declared as ConstraintLayout, so the view with this id must be that class or a
   * subclass. Otherwise the generic lookup in bind fails with ClassCastException at the
   * assignment, rather than with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout notificationsToolbar;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textNoInternet;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoInternet, @NonNull ConstraintLayout emptyContainer,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull ImageView iconEmpty,
      @NonNull ImageView iconNoInternet, @NonNull ContentLoadingProgressBar indeterminateBar,
      @NonNull ConstraintLayout noInternetContainer, @NonNull ImageView notificationsBack,
      @NonNull SwipeRefreshLayout notificationsRefresher,
      @NonNull ConstraintLayout notificationsToolbar, @NonNull RecyclerView rvNotifications,
      @NonNull TextView textEmpty, @NonNull TextView textNoInternet) {
    this.rootView = rootView;
    this.btnNoInternet = btnNoInternet;
    this.emptyContainer = emptyContainer;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.iconEmpty = iconEmpty;
    this.iconNoInternet = iconNoInternet;
    this.indeterminateBar = indeterminateBar;
    this.noInternetContainer = noInternetContainer;
    this.notificationsBack = notificationsBack;
    this.notificationsRefresher = notificationsRefresher;
    this.notificationsToolbar = notificationsToolbar;
    this.rvNotifications = rvNotifications;
    this.textEmpty = textEmpty;
    this.textNoInternet = textNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. This makes parent contribute only layout params,
    // and the returned view is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id before searching, so a break leaves the exact missing id
    // behind for the message after the block.
    missingId: {
      id = R.id.btn_no_internet;
      Button btnNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (btnNoInternet == null) {
        break missingId;
      }

      id = R.id.empty_container;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The order follows id names alphabetically, not position in the layout. If both guideline
      // and text_empty are missing, id equals guideline when the break fires, so only that one is
      // reported.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.icon_no_internet;
      ImageView iconNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (iconNoInternet == null) {
        break missingId;
      }

      id = R.id.indeterminate_bar;
      // findChildViewById is generic over the assigned type, so a view with this id that is not a
      // ContentLoadingProgressBar causes a ClassCastException, not a null.
      ContentLoadingProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.no_internet_container;
      ConstraintLayout noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.notifications_back;
      ImageView notificationsBack = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBack == null) {
        break missingId;
      }

      id = R.id.notifications_refresher;
      SwipeRefreshLayout notificationsRefresher = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRefresher == null) {
        break missingId;
      }

      id = R.id.notifications_toolbar;
      ConstraintLayout notificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsToolbar == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_no_internet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a non-ConstraintLayout view throws
      // ClassCastException only after all fourteen lookups have passed.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnNoInternet,
          emptyContainer, guideline, guideline1, iconEmpty, iconNoInternet, indeterminateBar,
          noInternetContainer, notificationsBack, notificationsRefresher, notificationsToolbar,
          rvNotifications, textEmpty, textNoInternet);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example
    // ending in id/rv_notifications, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
