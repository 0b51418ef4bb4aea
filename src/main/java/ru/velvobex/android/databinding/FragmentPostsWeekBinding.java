/*
 * Binds the fragment_posts_week layout, a FrameLayout root that contains one fragment container
 * exposed as posts. Either inflate overload inflates the layout, attaches it by hand if asked, and
 * hands the root to bind. bind finds the container by id and throws a NullPointerException naming
 * that id if it is missing.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentPostsWeekBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView posts;

  private FragmentPostsWeekBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView posts) {
    this.rootView = rootView;
    this.posts = posts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root itself; addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_posts_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsWeekBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.posts;
      // The found view is cast to FragmentContainerView on assignment; a view of another class
      // under R.id.posts throws ClassCastException here.
      FragmentContainerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      return new FragmentPostsWeekBinding((FrameLayout) rootView, posts);
    }
    // The single lookup means id is R.id.posts when this runs, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
