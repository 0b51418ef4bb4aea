/*
 * Gives typed access to the activity_main layout: its root LinearLayout, a BottomNavigationView
 * and a FragmentContainerView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the two children by id and either returns a binding holding them or throws naming
 * the first id it did not find.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.velvobex.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mainNavBottom;

  @NonNull
  public final FragmentContainerView navHostContainer;

  /**
   * Private, so bind is the only path to an instance and every field is non-null once one exists.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView mainNavBottom,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.mainNavBottom = mainNavBottom;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because the inflater does not attach the root. A
    // true attachToParent then adds it on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.mainNavBottom;
      BottomNavigationView mainNavBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainNavBottom == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mainNavBottom, navHostContainer);
    }
    // Reached only by a break, so id holds the failed lookup. With mainNavBottom found and
    // nav_host_container absent, the message names nav_host_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
