package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

/**
 * Binds the layout_folders_onboarding_big_start layout, whose root is a MotionLayout holding a
 * button, two images and a text view. The root is exposed twice, as getRoot() and as
 * foldersBigOnboarding, and only the four children are found by id. inflate creates the tree and
 * calls bind, which builds the instance only when every child is present and otherwise throws
 * naming the first one missing.
 */
public final class LayoutFoldersOnboardingBigStartBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view to MotionLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * The same MotionLayout as rootView; bind takes it from the root cast rather than an id lookup.
   */
  @NonNull
  public final MotionLayout foldersBigOnboarding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView showHideImage;

  @NonNull
  public final TextView text;

  private LayoutFoldersOnboardingBigStartBinding(@NonNull MotionLayout rootView,
      @NonNull Button btnAddFolder, @NonNull MotionLayout foldersBigOnboarding,
      @NonNull ImageView image, @NonNull ImageView showHideImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnAddFolder = btnAddFolder;
    this.foldersBigOnboarding = foldersBigOnboarding;
    this.image = image;
    this.showHideImage = showHideImage;
    this.text = text;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoldersOnboardingBigStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldersOnboardingBigStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the MotionLayout root is returned; attaching to parent, if
    // asked, happens below.
    View root = inflater.inflate(R.layout.layout_folders_onboarding_big_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoldersOnboardingBigStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks btnAddFolder, casts the root, then checks image, showHideImage and text. Example:
    // with image and text both missing, id holds R.id.image at the break and text is never looked
    // up.
    missingId: {
      id = R.id.btnAddFolder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      // The root needs no lookup, so there is no missing-id case for it; a non-MotionLayout root
      // throws ClassCastException here.
      MotionLayout foldersBigOnboarding = (MotionLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.showHideImage;
      ImageView showHideImage = ViewBindings.findChildViewById(rootView, id);
      if (showHideImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached after all four lookups succeeded.
      return new LayoutFoldersOnboardingBigStartBinding((MotionLayout) rootView, btnAddFolder,
          foldersBigOnboarding, image, showHideImage, text);
    }
    // Looks up the full resource name of the failing id so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
