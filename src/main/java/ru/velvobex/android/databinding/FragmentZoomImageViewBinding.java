/*
 * Binds the fragment_zoom_image_view layout, a FrameLayout root, to a HaulerView, a ProgressBar, a
 * PhotoView and a back ImageView. inflate builds the tree and calls bind. bind resolves the four
 * ids in order and throws NullPointerException naming the first missing one. These ids are
 * camelCase (haulerView, photoView) except loader and tv_back, so a rename in the layout must
 * match exactly.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.thefuntasty.hauler.HaulerView;

import ru.velvobex.android.R;

public final class FragmentZoomImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Library view type from com.thefuntasty.hauler; the lookup's generic return is assigned to this
   * type, so a view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView tvBack;

  private FragmentZoomImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull HaulerView haulerView, @NonNull ProgressBar loader, @NonNull PhotoView photoView,
      @NonNull ImageView tvBack) {
    this.rootView = rootView;
    this.haulerView = haulerView;
    this.loader = loader;
    this.photoView = photoView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root; the parent is only used for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_zoom_image_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set first so that a break leaves it naming the absent view.
      id = R.id.haulerView;
      HaulerView haulerView = ViewBindings.findChildViewById(rootView, id);
      if (haulerView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout, matching getRoot()'s return type.
      return new FragmentZoomImageViewBinding((FrameLayout) rootView, haulerView, loader, photoView,
          tvBack);
    }
    // Example: with photoView absent, id is R.id.photoView and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
