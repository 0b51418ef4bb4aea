package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.velvobex.android.R;

/**
 * Holds smart_feed_end_item, the smart feed row's last slot, which opens the feed's category.
 */
public final class SmartFeedEndItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SmartFeedEndItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartFeedEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartFeedEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_feed_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartFeedEndItemBinding bind(@NonNull View rootView) {
    // No child has an id, so only the root type is checked: a root that is not a LinearLayout
    // throws ClassCastException here.
    return new SmartFeedEndItemBinding((LinearLayout) rootView);
  }
}
