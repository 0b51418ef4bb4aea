/*
 * Binds the fragment_usage_rules layout, whose root is a ConstraintLayout, to seven typed fields.
 * The inflate overloads create the view tree and hand it to bind. bind finds each child by id in
 * field order and fails fast with the resource name of the first missing one. Unlike the top bar
 * binding, toolbar here is a looked-up child, not the root.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentUsageRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icExit;

  @NonNull
  public final ImageView icExit1;

  /**
   * Typed only as View, so a view of any class carrying R.id.sep satisfies the lookup.
   */
  @NonNull
  public final View sep;

  /**
   * Found by lookup, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout tvFirst;

  @NonNull
  public final ConstraintLayout tvSecond;

  @NonNull
  public final ImageView usageBack;

  private FragmentUsageRulesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icExit,
      @NonNull ImageView icExit1, @NonNull View sep, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout tvFirst, @NonNull ConstraintLayout tvSecond,
      @NonNull ImageView usageBack) {
    this.rootView = rootView;
    this.icExit = icExit;
    this.icExit1 = icExit1;
    this.sep = sep;
    this.toolbar = toolbar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.usageBack = usageBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root; attaching, if asked, is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_usage_rules, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup so the failure path knows which one broke.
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

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_first;
      ConstraintLayout tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      ConstraintLayout tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.usage_back;
      ImageView usageBack = ViewBindings.findChildViewById(rootView, id);
      if (usageBack == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentUsageRulesBinding((ConstraintLayout) rootView, icExit, icExit1, sep,
          toolbar, tvFirst, tvSecond, usageBack);
    }
    // Example: if every view but usage_back is found, id still holds R.id.usage_back, and its
    // resource name such as ru.velvobex.android:id/usage_back ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
