/*
 * Binds the item_header_comments layout, whose LinearLayout root holds two RadioButtons, their
 * RadioGroup, a SwitchCompat and a TextView. Callers get an instance from inflate, which inflates
 * the layout and delegates to bind, or from bind on an existing view. bind checks five children in
 * the order rb_better, rb_order, rg_sort, switch_notification, tv_comments_count and throws on the
 * first one absent, so each public field is non-null once an instance exists.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemHeaderCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbBetter;

  @NonNull
  public final RadioButton rbOrder;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvCommentsCount;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemHeaderCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbBetter, @NonNull RadioButton rbOrder, @NonNull RadioGroup rgSort,
      @NonNull SwitchCompat switchNotification, @NonNull TextView tvCommentsCount) {
    this.rootView = rootView;
    this.rbBetter = rbBetter;
    this.rbOrder = rbOrder;
    this.rgSort = rgSort;
    this.switchNotification = switchNotification;
    this.tvCommentsCount = tvCommentsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false makes inflate return the new
    // root itself, which is then added by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.item_header_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCommentsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rb_better;
      RadioButton rbBetter = ViewBindings.findChildViewById(rootView, id);
      if (rbBetter == null) {
        break missingId;
      }

      id = R.id.rb_order;
      RadioButton rbOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbOrder == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tv_comments_count;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      // Unlike the child lookups, the root cast is unchecked: a root other than LinearLayout fails
      // here with ClassCastException.
      return new ItemHeaderCommentsBinding((LinearLayout) rootView, rbBetter, rbOrder, rgSort,
          switchNotification, tvCommentsCount);
    }
    // If, say, rb_better, rb_order and rg_sort are found but switch_notification is not, the break
    // leaves id at R.id.switch_notification and tv_comments_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
