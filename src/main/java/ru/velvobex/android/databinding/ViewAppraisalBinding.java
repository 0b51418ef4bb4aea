/*
 * Binds an inflated view_appraisal tree to typed fields. inflate builds the tree without attaching
 * it, optionally adds it to the parent, and hands it to bind. bind looks up each required child by
 * id. When all three are found, the cast root is stored with them. Otherwise bind stops at the
 * first missing id and throws with that id's resource name.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

/**
 * Typed references to the views of view_appraisal: the feed's question banner with an agree and a
 * negative button.
 */
public final class ViewAppraisalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appraisalAgreeButton;

  @NonNull
  public final Button appraisalNegativeButton;

  @NonNull
  public final TextView appraisalText;

  private ViewAppraisalBinding(@NonNull LinearLayout rootView,
      @NonNull Button appraisalAgreeButton, @NonNull Button appraisalNegativeButton,
      @NonNull TextView appraisalText) {
    this.rootView = rootView;
    this.appraisalAgreeButton = appraisalAgreeButton;
    this.appraisalNegativeButton = appraisalNegativeButton;
    this.appraisalText = appraisalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppraisalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppraisalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, and the call returns
    // the layout's own root. Attaching with addView afterwards keeps that root as the returned
    // view, where attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.view_appraisal, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppraisalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // agree button.
      id = R.id.appraisal_agree_button;
      Button appraisalAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (appraisalAgreeButton == null) {
        break missingId;
      }

      id = R.id.appraisal_negative_button;
      Button appraisalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (appraisalNegativeButton == null) {
        break missingId;
      }

      id = R.id.appraisal_text;
      TextView appraisalText = ViewBindings.findChildViewById(rootView, id);
      if (appraisalText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewAppraisalBinding((LinearLayout) rootView, appraisalAgreeButton,
          appraisalNegativeButton, appraisalText);
    }
    // getResourceName returns the package-qualified form, such as package:id/appraisal_text, and
    // that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
