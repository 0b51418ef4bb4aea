/*
 * Gives typed access to the dialog_choser_theme layout: a ConstraintLayout root holding two
 * ConstraintLayout containers, two SwitchCompat toggles, three TextViews and a plain View.
 * Inflating goes through bind, which resolves the eight children by id in a fixed order. It either
 * builds the binding or throws naming the first id missing.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class DialogChoserThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoThemeContainer;

  @NonNull
  public final TextView autoThemeTitle;

  @NonNull
  public final ConstraintLayout darkThemeContainer;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View sep;

  /**
   * switchAuto and switchDark are separate SwitchCompat instances, and nothing in this class links
   * their checked states.
   */
  @NonNull
  public final SwitchCompat switchAuto;

  @NonNull
  public final SwitchCompat switchDark;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvTheme;

  /**
   * Private, so instances come only from bind and never hold a null field.
   */
  private DialogChoserThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoThemeContainer, @NonNull TextView autoThemeTitle,
      @NonNull ConstraintLayout darkThemeContainer, @NonNull View sep,
      @NonNull SwitchCompat switchAuto, @NonNull SwitchCompat switchDark, @NonNull TextView textView3,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.autoThemeContainer = autoThemeContainer;
    this.autoThemeTitle = autoThemeTitle;
    this.darkThemeContainer = darkThemeContainer;
    this.sep = sep;
    this.switchAuto = switchAuto;
    this.switchDark = switchDark;
    this.textView3 = textView3;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoserThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoserThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here. Attaching is done in the next
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choser_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoserThemeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      // Each miss breaks out with id still set to the id just tried. For example, if
      // auto_theme_container and auto_theme_title are present but dark_theme_container is not, the
      // exception names dark_theme_container and the five later lookups never run.
      id = R.id.auto_theme_container;
      ConstraintLayout autoThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoThemeContainer == null) {
        break missingId;
      }

      id = R.id.auto_theme_title;
      TextView autoThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoThemeTitle == null) {
        break missingId;
      }

      id = R.id.dark_theme_container;
      ConstraintLayout darkThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeContainer == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.switch_auto;
      SwitchCompat switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.switch_dark;
      SwitchCompat switchDark = ViewBindings.findChildViewById(rootView, id);
      if (switchDark == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, throwing
      // ClassCastException if it is another type.
      return new DialogChoserThemeBinding((ConstraintLayout) rootView, autoThemeContainer,
          autoThemeTitle, darkThemeContainer, sep, switchAuto, switchDark, textView3, tvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
