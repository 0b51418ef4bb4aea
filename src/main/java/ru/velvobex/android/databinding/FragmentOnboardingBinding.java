/*
 * Binds the fragment_onboarding layout: two buttons, a close control, four indicator images, their
 * container and a SmoothViewPager. The inflate overloads create the tree and pass its root to
 * bind. bind looks up each required id in alphabetical order and either returns a holder with all
 * fields set or throws for the first id it cannot find. The root has to be a ConstraintLayout.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;

import ru.velvobex.android.R;
import ru.velvobex.android.ui.custom.SmoothViewPager;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  /**
   * IconTextView comes from the iconify library, so the view with id close_auth must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final IconTextView closeAuth;

  /**
   * The four indicators are separate fields, each with its own id. The layout must contain exactly
   * the ids intro_indicator_0 through intro_indicator_3, and adding a fifth indicator would not be
   * picked up here.
   */
  @NonNull
  public final ImageView introIndicator0;

  @NonNull
  public final ImageView introIndicator1;

  @NonNull
  public final ImageView introIndicator2;

  @NonNull
  public final ImageView introIndicator3;

  @NonNull
  public final LinearLayout llIndicators;

  /**
   * SmoothViewPager is a project class, and the generic lookup in bind casts whatever view carries
   * vp_container to it.
   */
  @NonNull
  public final SmoothViewPager vpContainer;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNext, @NonNull IconTextView closeAuth,
      @NonNull ImageView introIndicator0, @NonNull ImageView introIndicator1,
      @NonNull ImageView introIndicator2, @NonNull ImageView introIndicator3,
      @NonNull LinearLayout llIndicators, @NonNull SmoothViewPager vpContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.closeAuth = closeAuth;
    this.introIndicator0 = introIndicator0;
    this.introIndicator1 = introIndicator1;
    this.introIndicator2 = introIndicator2;
    this.introIndicator3 = introIndicator3;
    this.llIndicators = llIndicators;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for placing the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping the
    // layout's root as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. The current value of id
    // identifies which view was absent.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.close_auth;
      IconTextView closeAuth = ViewBindings.findChildViewById(rootView, id);
      if (closeAuth == null) {
        break missingId;
      }

      // The indicators are checked in index order 0 to 3, so if indicators 1 and 3 are both
      // missing, the message names intro_indicator_1.
      id = R.id.intro_indicator_0;
      ImageView introIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator0 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_1;
      ImageView introIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator1 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_2;
      ImageView introIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator2 == null) {
        break missingId;
      }

      id = R.id.intro_indicator_3;
      ImageView introIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator3 == null) {
        break missingId;
      }

      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.vp_container;
      SmoothViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The unchecked cast means bind on a non-ConstraintLayout root throws ClassCastException,
      // after every lookup has succeeded.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, btnBack, btnNext,
          closeAuth, introIndicator0, introIndicator1, introIndicator2, introIndicator3,
          llIndicators, vpContainer);
    }
    // This is reached only through a break, when id still holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
