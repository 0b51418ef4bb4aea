/*
 * Binds the onboarding layout's six required views to final fields: a ViewPager, a
 * WormDotsIndicator, back, next and close views, and their bottom container. inflate inflates
 * R.layout.fragment_recipes_onboarding, optionally attaches it to parent, and calls bind. bind
 * looks up the six IDs in order and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.velvobex.android.R;

public final class FragmentRecipesOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final TextView next;

  /**
   * The pager and dotsIndicator are held as separate fields. Nothing here links the indicator to
   * the pager, so whoever uses this binding has to pair them.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentRecipesOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView close,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull TextView next,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.close = close;
    this.dotsIndicator = dotsIndicator;
    this.next = next;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the root gets LayoutParams suited to it. Any attachment is done by
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recipes_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in field order. When several IDs are missing, the one reported is the earliest
    // of back, bottom_container, close, dots_indicator, next and view_pager.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All six views were found. The root is cast to ConstraintLayout here, which throws
      // ClassCastException if the layout's top-level view is of another type.
      return new FragmentRecipesOnboardingBinding((ConstraintLayout) rootView, back,
          bottomContainer, close, dotsIndicator, next, viewPager);
    }
    // id still holds the ID that was being looked up when the block was left, e.g.
    // "ru.velvobex.android:id/view_pager" if only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
