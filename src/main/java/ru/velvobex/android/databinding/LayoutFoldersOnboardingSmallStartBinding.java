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
 * Binds the layout_folders_onboarding_small_start layout: a MotionLayout root holding a button,
 * two images and a text view, with the root also exposed as foldersOnboarding. inflate creates the
 * tree and calls bind, which looks up the four children by id in a fixed order. A missing child
 * stops bind with a NullPointerException naming it, so any returned binding has all fields set.
 */
public final class LayoutFoldersOnboardingSmallStartBinding implements ViewBinding {
  /**
   * bind casts the view it receives to MotionLayout to fill this, throwing ClassCastException for
   * any other root type.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * The root itself, shared with rootView; bind never looks this view up by id.
   */
  @NonNull
  public final MotionLayout foldersOnboarding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView showHideImage;

  @NonNull
  public final TextView text;

  private LayoutFoldersOnboardingSmallStartBinding(@NonNull MotionLayout rootView,
      @NonNull Button btnAddFolder, @NonNull MotionLayout foldersOnboarding,
      @NonNull ImageView image, @NonNull ImageView showHideImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnAddFolder = btnAddFolder;
    this.foldersOnboarding = foldersOnboarding;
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
  public static LayoutFoldersOnboardingSmallStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldersOnboardingSmallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's MotionLayout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_folders_onboarding_small_start, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoldersOnboardingSmallStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is btnAddFolder, root cast, image, showHideImage, text; with btnAddFolder present and
    // text the only one missing, id ends at R.id.text after the other three succeed.
    missingId: {
      id = R.id.btnAddFolder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      // No lookup or id change: the root fills this role, so it is never the reported missing
      // view; a wrong root type throws ClassCastException instead.
      MotionLayout foldersOnboarding = (MotionLayout) rootView;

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

      // Reached only when all four lookups returned a view.
      return new LayoutFoldersOnboardingSmallStartBinding((MotionLayout) rootView, btnAddFolder,
          foldersOnboarding, image, showHideImage, text);
    }
    // Resolves the failing id to its full resource name for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
