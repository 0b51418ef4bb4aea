/*
 * Binds the views of the fragment_profile_settigns layout to typed, final fields so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated view straight to
 * bind. bind looks up each expected child by resource id in a fixed order and constructs an
 * instance only when every one is found, so each public field of a built binding holds a view. The
 * first missing view stops the lookups and raises an exception that names its resource.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.tickseekbar.TickSeekBar;

import ru.velvobex.android.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and is
 * set once from the constructor arguments.
 */
public final class FragmentProfileSettignsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aaBig;

  @NonNull
  public final TextView aaSmall;

  @NonNull
  public final SwitchCompat cardsViewSwitch;

  @NonNull
  public final ImageView icExit;

  @NonNull
  public final ImageView icExit1;

  @NonNull
  public final ImageView icExit2;

  @NonNull
  public final ImageView icExit3;

  @NonNull
  public final ConstraintLayout llCardsView;

  @NonNull
  public final ConstraintLayout llPush;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TickSeekBar seekbarFontSize;

  @NonNull
  public final ImageView settingsBackButton;

  @NonNull
  public final ConstraintLayout tvCache;

  @NonNull
  public final ConstraintLayout tvIssue;

  @NonNull
  public final ConstraintLayout tvReview;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final ConstraintLayout tvTheme;

  @NonNull
  public final TextView versionAppText;

  /**
   * Stores the looked-up views unchanged. The argument order must match the call in bind, because
   * several parameters share a type and a swap would still compile.
   */
  private FragmentProfileSettignsBinding(@NonNull LinearLayout rootView, @NonNull TextView aaBig,
      @NonNull TextView aaSmall, @NonNull SwitchCompat cardsViewSwitch, @NonNull ImageView icExit,
      @NonNull ImageView icExit1, @NonNull ImageView icExit2, @NonNull ImageView icExit3,
      @NonNull ConstraintLayout llCardsView, @NonNull ConstraintLayout llPush,
      @NonNull SwitchCompat notificationSwitch, @NonNull TickSeekBar seekbarFontSize,
      @NonNull ImageView settingsBackButton, @NonNull ConstraintLayout tvCache,
      @NonNull ConstraintLayout tvIssue, @NonNull ConstraintLayout tvReview,
      @NonNull TextView tvSizeTitle, @NonNull ConstraintLayout tvTheme,
      @NonNull TextView versionAppText) {
    this.rootView = rootView;
    this.aaBig = aaBig;
    this.aaSmall = aaSmall;
    this.cardsViewSwitch = cardsViewSwitch;
    this.icExit = icExit;
    this.icExit1 = icExit1;
    this.icExit2 = icExit2;
    this.icExit3 = icExit3;
    this.llCardsView = llCardsView;
    this.llPush = llPush;
    this.notificationSwitch = notificationSwitch;
    this.seekbarFontSize = seekbarFontSize;
    this.settingsBackButton = settingsBackButton;
    this.tvCache = tvCache;
    this.tvIssue = tvIssue;
    this.tvReview = tvReview;
    this.tvSizeTitle = tvSizeTitle;
    this.tvTheme = tvTheme;
    this.versionAppText = versionAppText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, the type that bind casts the root to.
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-specific layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. The parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // the addView call fails.
    View root = inflater.inflate(R.layout.fragment_profile_settigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any expected id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettignsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.aaBig;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view has this id. The result takes the type of the local it is assigned to.
      TextView aaBig = ViewBindings.findChildViewById(rootView, id);
      if (aaBig == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so only the first missing id is reported and the ids
      // after it are never checked.
      id = R.id.aaSmall;
      TextView aaSmall = ViewBindings.findChildViewById(rootView, id);
      if (aaSmall == null) {
        break missingId;
      }

      id = R.id.cardsViewSwitch;
      SwitchCompat cardsViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewSwitch == null) {
        break missingId;
      }

      id = R.id.ic_exit;
      ImageView icExit = ViewBindings.findChildViewById(rootView, id);
      if (icExit == null) {
        break missingId;
      }

      id = R.id.ic_exit1;
      ImageView icExit1 = ViewBindings.findChildViewById(rootView, id);
      if (icExit1 == null) {
        break missingId;
      }

      id = R.id.ic_exit2;
      ImageView icExit2 = ViewBindings.findChildViewById(rootView, id);
      if (icExit2 == null) {
        break missingId;
      }

      id = R.id.ic_exit3;
      ImageView icExit3 = ViewBindings.findChildViewById(rootView, id);
      if (icExit3 == null) {
        break missingId;
      }

      id = R.id.ll_cards_view;
      ConstraintLayout llCardsView = ViewBindings.findChildViewById(rootView, id);
      if (llCardsView == null) {
        break missingId;
      }

      id = R.id.ll_push;
      ConstraintLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.seekbarFontSize;
      TickSeekBar seekbarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontSize == null) {
        break missingId;
      }

      id = R.id.settingsBackButton;
      ImageView settingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButton == null) {
        break missingId;
      }

      id = R.id.tvCache;
      ConstraintLayout tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvIssue;
      ConstraintLayout tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tvReview;
      ConstraintLayout tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvSizeTitle;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      ConstraintLayout tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.versionAppText;
      TextView versionAppText = ViewBindings.findChildViewById(rootView, id);
      if (versionAppText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout; a root of another type throws ClassCastException here.
      return new FragmentProfileSettignsBinding((LinearLayout) rootView, aaBig, aaSmall,
          cardsViewSwitch, icExit, icExit1, icExit2, icExit3, llCardsView, llPush,
          notificationSwitch, seekbarFontSize, settingsBackButton, tvCache, tvIssue, tvReview,
          tvSizeTitle, tvTheme, versionAppText);
    }
    // getResourceName returns the full "package:type/entry" name, so a missing tvCache yields a
    // message ending in ":id/tvCache".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, which the @NonNull fields do not
    // allow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
