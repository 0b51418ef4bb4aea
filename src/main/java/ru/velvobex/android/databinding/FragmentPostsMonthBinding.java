/*
 * Binds the fragment_posts_month layout, whose FrameLayout root holds one fragment container
 * referenced as posts. Both inflate overloads end in bind, which finds that container by id and
 * returns a binding with both references set, or throws naming the id when it is absent.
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

public final class FragmentPostsMonthBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind stores the view it was given after casting it to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView posts;

  private FragmentPostsMonthBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPostsMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_posts_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsMonthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.posts;
      // A view under R.id.posts of a class other than FragmentContainerView fails this generic
      // cast with ClassCastException instead of reaching the missing-view error.
      FragmentContainerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      return new FragmentPostsMonthBinding((FrameLayout) rootView, posts);
    }
    // posts is the only lookup, so id is R.id.posts here and the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
