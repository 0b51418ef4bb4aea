/*
 * Binds the fragment_profile layout: a LinearLayout root with a toolbar, an avatar in a
 * CircleImageView, several text views, icons and ConstraintLayout containers. The inflate
 * overloads inflate the layout and pass the root to bind, which also accepts a view inflated
 * elsewhere. bind resolves fourteen children by id in a fixed order. It either returns a binding
 * in which every public field is non-null or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.velvobex.android.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root view reachable through getRoot; bind casts the given view to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addUserBioBtn;

  /**
   * Filled from the id ic_edit; the icon fields use camelCase names, while the lookup and any
   * error message use the snake_case id.
   */
  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icExit;

  @NonNull
  public final ImageView icRules;

  /**
   * logoutButton, openRules, openSetUserButton and profileToolbar are typed as ConstraintLayout,
   * so code using them gets container views, not Button instances.
   */
  @NonNull
  public final ConstraintLayout logoutButton;

  @NonNull
  public final ConstraintLayout openRules;

  @NonNull
  public final ConstraintLayout openSetUserButton;

  @NonNull
  public final ConstraintLayout profileToolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Typed as CircleImageView, so the view under R.id.userAvatar must be that class, or the generic
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userDate;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userText;

  @NonNull
  public final LinearLayout userView;

  /**
   * Private; the only caller is bind, after all fourteen lookups succeeded. Arguments are
   * positional and several share a type, so the call in bind must keep this order.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addUserBioBtn, @NonNull ImageView icEdit, @NonNull ImageView icExit,
      @NonNull ImageView icRules, @NonNull ConstraintLayout logoutButton,
      @NonNull ConstraintLayout openRules, @NonNull ConstraintLayout openSetUserButton,
      @NonNull ConstraintLayout profileToolbar, @NonNull ImageView toolbarBack,
      @NonNull CircleImageView userAvatar, @NonNull TextView userDate, @NonNull TextView userInfo,
      @NonNull TextView userText, @NonNull LinearLayout userView) {
    this.rootView = rootView;
    this.addUserBioBtn = addUserBioBtn;
    this.icEdit = icEdit;
    this.icExit = icExit;
    this.icRules = icRules;
    this.logoutButton = logoutButton;
    this.openRules = openRules;
    this.openSetUserButton = openSetUserButton;
    this.profileToolbar = profileToolbar;
    this.toolbarBack = toolbarBack;
    this.userAvatar = userAvatar;
    this.userDate = userDate;
    this.userInfo = userInfo;
    this.userText = userText;
    this.userView = userView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so the inflater returns it directly; with
    // attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // The order of the checks decides which id the error names: if userDate and userView are both
    // missing, userDate is reported because it is looked up first.
    missingId: {
      id = R.id.addUserBioBtn;
      TextView addUserBioBtn = ViewBindings.findChildViewById(rootView, id);
      if (addUserBioBtn == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.ic_exit;
      ImageView icExit = ViewBindings.findChildViewById(rootView, id);
      if (icExit == null) {
        break missingId;
      }

      id = R.id.ic_rules;
      ImageView icRules = ViewBindings.findChildViewById(rootView, id);
      if (icRules == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ConstraintLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.openRules;
      ConstraintLayout openRules = ViewBindings.findChildViewById(rootView, id);
      if (openRules == null) {
        break missingId;
      }

      id = R.id.openSetUserButton;
      ConstraintLayout openSetUserButton = ViewBindings.findChildViewById(rootView, id);
      if (openSetUserButton == null) {
        break missingId;
      }

      id = R.id.profileToolbar;
      ConstraintLayout profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userDate;
      TextView userDate = ViewBindings.findChildViewById(rootView, id);
      if (userDate == null) {
        break missingId;
      }

      id = R.id.userInfo;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.userView;
      LinearLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout, and it is checked only
      // after every child lookup has passed.
      return new FragmentProfileBinding((LinearLayout) rootView, addUserBioBtn, icEdit, icExit,
          icRules, logoutButton, openRules, openSetUserButton, profileToolbar, toolbarBack,
          userAvatar, userDate, userInfo, userText, userView);
    }
    // Only a break reaches this point, so id is the first missing view, for example R.id.ic_exit
    // when that view is absent; getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
