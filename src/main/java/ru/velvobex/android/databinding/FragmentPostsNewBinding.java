/*
 * Binds the fragment_posts_new layout: a FrameLayout root with a single fragment container held in
 * posts. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * call bind. bind returns a binding only when the posts container is found, and otherwise throws
 * naming its id.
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

public final class FragmentPostsNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to FrameLayout in bind; any other root class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView posts;

  private FragmentPostsNewBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPostsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; a true attachToParent then calls addView on parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_posts_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.posts;
      // The lookup's generic return type is cast to FragmentContainerView on assignment, so a
      // different view class under this id throws ClassCastException.
      FragmentContainerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      return new FragmentPostsNewBinding((FrameLayout) rootView, posts);
    }
    // With posts as the only lookup, id can only be R.id.posts here; its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
