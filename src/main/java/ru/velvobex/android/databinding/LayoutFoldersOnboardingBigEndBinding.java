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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

/**
 * Binds the layout_folders_onboarding_big_end layout: a button, two images and a text view under a
 * ConstraintLayout root, with that root also exposed as foldersOnboarding. inflate builds the tree
 * and hands it to bind, which looks up the four children by id and fails on the first one missing.
 * foldersOnboarding is never looked up, so it can never be the view reported as missing.
 */
public final class LayoutFoldersOnboardingBigEndBinding implements ViewBinding {
  /**
   * bind sets this by casting the view it receives, so the root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * Same object as rootView, assigned from the root cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout foldersOnboarding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView showHideImage;

  @NonNull
  public final TextView text;

  private LayoutFoldersOnboardingBigEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFolder, @NonNull ConstraintLayout foldersOnboarding,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoldersOnboardingBigEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldersOnboardingBigEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than parent; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.layout_folders_onboarding_big_end, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoldersOnboardingBigEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is btnAddFolder, then the root cast, then image, showHideImage, text. If btnAddFolder
    // is missing, the NullPointerException path wins before the cast is ever tried.
    missingId: {
      id = R.id.btnAddFolder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      // No id check here: the root stands in as foldersOnboarding, and a root of another type
      // throws ClassCastException at this cast, before image is looked up.
      ConstraintLayout foldersOnboarding = (ConstraintLayout) rootView;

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

      // Reached only if all four id lookups returned a view.
      return new LayoutFoldersOnboardingBigEndBinding((ConstraintLayout) rootView, btnAddFolder,
          foldersOnboarding, image, showHideImage, text);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
