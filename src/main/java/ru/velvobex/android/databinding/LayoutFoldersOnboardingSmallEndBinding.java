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
 * Binds the layout_folders_onboarding_small_end layout, a MotionLayout root with a button, two
 * images and a text view. The root is exposed both as getRoot() and as foldersOnboarding, so only
 * four views are looked up by id. Either inflate overload builds the tree and passes it to bind,
 * which returns a complete binding or throws for the first child it cannot find.
 */
public final class LayoutFoldersOnboardingSmallEndBinding implements ViewBinding {
  /**
   * Set from the MotionLayout cast in bind; any other root type throws ClassCastException there.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnAddFolder;

  /**
   * Same object as rootView, taken from the root cast in bind rather than found by id.
   */
  @NonNull
  public final MotionLayout foldersOnboarding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView showHideImage;

  @NonNull
  public final TextView text;

  private LayoutFoldersOnboardingSmallEndBinding(@NonNull MotionLayout rootView,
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
  public static LayoutFoldersOnboardingSmallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldersOnboardingSmallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false makes inflate return the MotionLayout
    // root that bind casts.
    View root = inflater.inflate(R.layout.layout_folders_onboarding_small_end, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; null here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoldersOnboardingSmallEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go btnAddFolder, image, showHideImage, text, with the root cast between the first
    // two; the first null breaks out, e.g. a missing showHideImage leaves id at R.id.showHideImage
    // and text is not checked.
    missingId: {
      id = R.id.btnAddFolder;
      Button btnAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFolder == null) {
        break missingId;
      }

      // Uses the root directly; it is always present, so it never sets id or breaks out of the
      // block.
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

      // Only reached when every lookup found a view.
      return new LayoutFoldersOnboardingSmallEndBinding((MotionLayout) rootView, btnAddFolder,
          foldersOnboarding, image, showHideImage, text);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
