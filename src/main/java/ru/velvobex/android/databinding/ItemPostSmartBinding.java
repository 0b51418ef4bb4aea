/*
 * Binds the horizontal feed layout R.layout.item_post_smart, whose root is a LinearLayout. bind
 * finds six slot views and wraps each in its own binding: five as ItemRecommendedBinding and the
 * last as SmartFeedEndItemBinding. It then finds the MyHorizontallScrollView, the content
 * LinearLayout and the title. Callers reach a slot's children through its feedN binding rather
 * than by searching the tree themselves.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;
import ru.velvobex.android.ui.custom.MyHorizontallScrollView;

public final class ItemPostSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under id feed1; feed2 to feed5 follow the same pattern with their own
   * ids.
   */
  @NonNull
  public final ItemRecommendedBinding feed1;

  @NonNull
  public final ItemRecommendedBinding feed2;

  @NonNull
  public final ItemRecommendedBinding feed3;

  @NonNull
  public final ItemRecommendedBinding feed4;

  @NonNull
  public final ItemRecommendedBinding feed5;

  /**
   * The sixth slot has a different binding type from the first five, so code that loops over the
   * slots has to handle it separately.
   */
  @NonNull
  public final SmartFeedEndItemBinding feed6;

  @NonNull
  public final LinearLayout smartFeedContent;

  @NonNull
  public final MyHorizontallScrollView smartFeedScroll;

  @NonNull
  public final TextView smartFeedTitle;

  private ItemPostSmartBinding(@NonNull LinearLayout rootView, @NonNull ItemRecommendedBinding feed1,
      @NonNull ItemRecommendedBinding feed2, @NonNull ItemRecommendedBinding feed3,
      @NonNull ItemRecommendedBinding feed4, @NonNull ItemRecommendedBinding feed5,
      @NonNull SmartFeedEndItemBinding feed6, @NonNull LinearLayout smartFeedContent,
      @NonNull MyHorizontallScrollView smartFeedScroll, @NonNull TextView smartFeedTitle) {
    this.rootView = rootView;
    this.feed1 = feed1;
    this.feed2 = feed2;
    this.feed3 = feed3;
    this.feed4 = feed4;
    this.feed5 = feed5;
    this.feed6 = feed6;
    this.smartFeedContent = smartFeedContent;
    this.smartFeedScroll = smartFeedScroll;
    this.smartFeedTitle = smartFeedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by hand below, only when asked, and
    // then the parent must not be null.
    View root = inflater.inflate(R.layout.item_post_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSmartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // id is reassigned before every lookup, so a break leaves the id of the first absent view;
    // each nested bind runs only after its own view was found.
    missingId: {
      id = R.id.feed1;
      // Kept as a plain View because it is handed straight to ItemRecommendedBinding.bind rather
      // than stored.
      View feed1 = ViewBindings.findChildViewById(rootView, id);
      if (feed1 == null) {
        break missingId;
      }
      // Each slot is wrapped as soon as it is found, so the five recommended slots get separate
      // binding objects over separate views.
      ItemRecommendedBinding binding_feed1 = ItemRecommendedBinding.bind(feed1);

      id = R.id.feed2;
      View feed2 = ViewBindings.findChildViewById(rootView, id);
      if (feed2 == null) {
        break missingId;
      }
      ItemRecommendedBinding binding_feed2 = ItemRecommendedBinding.bind(feed2);

      id = R.id.feed3;
      View feed3 = ViewBindings.findChildViewById(rootView, id);
      if (feed3 == null) {
        break missingId;
      }
      ItemRecommendedBinding binding_feed3 = ItemRecommendedBinding.bind(feed3);

      id = R.id.feed4;
      View feed4 = ViewBindings.findChildViewById(rootView, id);
      if (feed4 == null) {
        break missingId;
      }
      ItemRecommendedBinding binding_feed4 = ItemRecommendedBinding.bind(feed4);

      id = R.id.feed5;
      View feed5 = ViewBindings.findChildViewById(rootView, id);
      if (feed5 == null) {
        break missingId;
      }
      ItemRecommendedBinding binding_feed5 = ItemRecommendedBinding.bind(feed5);

      id = R.id.feed6;
      View feed6 = ViewBindings.findChildViewById(rootView, id);
      if (feed6 == null) {
        break missingId;
      }
      // The last slot is wrapped by SmartFeedEndItemBinding instead, matching the type of the
      // feed6 field.
      SmartFeedEndItemBinding binding_feed6 = SmartFeedEndItemBinding.bind(feed6);

      id = R.id.smart_feed_content;
      LinearLayout smartFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (smartFeedContent == null) {
        break missingId;
      }

      id = R.id.smart_feed_scroll;
      MyHorizontallScrollView smartFeedScroll = ViewBindings.findChildViewById(rootView, id);
      if (smartFeedScroll == null) {
        break missingId;
      }

      id = R.id.smart_feed_title;
      TextView smartFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartFeedTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here
      // after all lookups succeeded.
      return new ItemPostSmartBinding((LinearLayout) rootView, binding_feed1, binding_feed2,
          binding_feed3, binding_feed4, binding_feed5, binding_feed6, smartFeedContent,
          smartFeedScroll, smartFeedTitle);
    }
    // Only reached through a break; the resource name makes the message readable, e.g. a missing
    // smart_feed_title gives one ending in id/smart_feed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
