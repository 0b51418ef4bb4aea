/*
 * Gives typed access to the dialog_user_delete layout: a LinearLayout root with fifteen children,
 * namely two Buttons, an EditText, seven RadioButtons, a RadioGroup, a ScrollView, a TextView and
 * two plain Views. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each child by id in a fixed order and either returns a binding with every field set or throws
 * naming the first id not found.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class DialogUserDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText etComment;

  /**
   * Each RadioButton is held in its own field alongside rgReason, and nothing in this class reads
   * or tracks which one is checked.
   */
  @NonNull
  public final RadioButton rbDislike;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbReturn;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioButton rbSecurity;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final RadioButton rbUseless;

  /**
   * The group is bound as a field of its own, separate from the seven button fields.
   */
  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final ScrollView svChoices;

  @NonNull
  public final TextView textView2;

  /**
   * view and view2 are typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so only bind creates instances and each of the fifteen fields is non-null.
   */
  private DialogUserDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull EditText etComment, @NonNull RadioButton rbDislike,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbReturn, @NonNull RadioButton rbSecond,
      @NonNull RadioButton rbSecurity, @NonNull RadioButton rbTime, @NonNull RadioButton rbUseless,
      @NonNull RadioGroup rgReason, @NonNull ScrollView svChoices, @NonNull TextView textView2,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.etComment = etComment;
    this.rbDislike = rbDislike;
    this.rbOther = rbOther;
    this.rbReturn = rbReturn;
    this.rbSecond = rbSecond;
    this.rbSecurity = rbSecurity;
    this.rbTime = rbTime;
    this.rbUseless = rbUseless;
    this.rgReason = rgReason;
    this.svChoices = svChoices;
    this.textView2 = textView2;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters are built for the root and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only sizes the root. Attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserDeleteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // The seven rb_ lookups run before rg_reason. With every radio button present but rg_reason
      // absent, all seven succeed and the exception then names rg_reason.
      id = R.id.rb_dislike;
      RadioButton rbDislike = ViewBindings.findChildViewById(rootView, id);
      if (rbDislike == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_return;
      RadioButton rbReturn = ViewBindings.findChildViewById(rootView, id);
      if (rbReturn == null) {
        break missingId;
      }

      id = R.id.rb_second;
      RadioButton rbSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rb_security;
      RadioButton rbSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rbSecurity == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.rb_useless;
      RadioButton rbUseless = ViewBindings.findChildViewById(rootView, id);
      if (rbUseless == null) {
        break missingId;
      }

      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.sv_choices;
      ScrollView svChoices = ViewBindings.findChildViewById(rootView, id);
      if (svChoices == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // A miss here leaves id at view, so the message names that entry and view2 is never looked
      // up.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fifteen lookups succeed, throwing
      // ClassCastException if rootView is another type.
      return new DialogUserDeleteBinding((LinearLayout) rootView, btnCancel, btnDelete, etComment,
          rbDislike, rbOther, rbReturn, rbSecond, rbSecurity, rbTime, rbUseless, rgReason,
          svChoices, textView2, view, view2);
    }
    // getResourceName turns the stored id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
