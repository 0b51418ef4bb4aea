/*
 * Binds the view_posts layout: a CoordinatorLayout containing a floating action button, an
 * empty-state text, a progress bar, a RecyclerView and a SwipyRefreshLayout. inflate creates the
 * tree and passes its root to bind. bind looks up the five children by ID and throws with the name
 * of the first one that is absent; otherwise it returns an object holding them.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import ru.velvobex.android.R;

public final class ViewPostsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton buttonFloat;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ContentLoadingProgressBar indeterminateBar;

  @NonNull
  public final RecyclerView postsRecycler;

  @NonNull
  public final SwipyRefreshLayout postsRefresher;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final CoordinatorLayout postsRoot;

  private ViewPostsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton buttonFloat, @NonNull TextView empty,
      @NonNull ContentLoadingProgressBar indeterminateBar, @NonNull RecyclerView postsRecycler,
      @NonNull SwipyRefreshLayout postsRefresher, @NonNull CoordinatorLayout postsRoot) {
    this.rootView = rootView;
    this.buttonFloat = buttonFloat;
    this.empty = empty;
    this.indeterminateBar = indeterminateBar;
    this.postsRecycler = postsRecycler;
    this.postsRefresher = postsRefresher;
    this.postsRoot = postsRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root; the explicit
    // addView below attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // A missing view breaks out of this block, skipping the return, while id keeps its ID.
    // Example: if the posts_recycler lookup fails, the three lookups before it succeed, and the
    // message names posts_recycler.
    missingId: {
      id = R.id.buttonFloat;
      FloatingActionButton buttonFloat = ViewBindings.findChildViewById(rootView, id);
      if (buttonFloat == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.indeterminate_bar;
      ContentLoadingProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.posts_recycler;
      RecyclerView postsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (postsRecycler == null) {
        break missingId;
      }

      id = R.id.posts_refresher;
      SwipyRefreshLayout postsRefresher = ViewBindings.findChildViewById(rootView, id);
      if (postsRefresher == null) {
        break missingId;
      }

      // Taken by cast rather than by findChildViewById, which searches only below the root and so
      // would not return the root itself. A root of another type throws ClassCastException here.
      CoordinatorLayout postsRoot = (CoordinatorLayout) rootView;

      return new ViewPostsBinding((CoordinatorLayout) rootView, buttonFloat, empty,
          indeterminateBar, postsRecycler, postsRefresher, postsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
