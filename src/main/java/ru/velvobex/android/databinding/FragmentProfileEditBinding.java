/*
 * Binds the fragment_profile_edit layout. Its LinearLayout root holds a scroll view, three
 * AppCompatEditText inputs, TextView labels and counters, an IconTextView, ConstraintLayout and
 * LinearLayout groups, and a fragment container. Both inflate overloads inflate the layout
 * detached and pass the root to bind, and bind can also be called on a view inflated elsewhere.
 * bind looks up twenty-four children by id in a fixed order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first id it could not resolve, so no
 * field is null on any instance.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;

import ru.velvobex.android.R;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind casts the view it receives to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioCount;

  /**
   * Typed as IconTextView, so the view under check_email_icon must be that class, or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final IconTextView checkEmailIcon;

  @NonNull
  public final ConstraintLayout commentsToolbar;

  @NonNull
  public final TextView editBioCancel;

  @NonNull
  public final TextView editBioSave;

  @NonNull
  public final TextView editEmailCancel;

  @NonNull
  public final TextView editEmailSave;

  @NonNull
  public final TextView editNameCancel;

  @NonNull
  public final TextView editNameSave;

  @NonNull
  public final ImageView editProfileBackButton;

  /**
   * etChangeEmail, etChangeInfo and etNickname are typed as AppCompatEditText; a view of another
   * class under their ids fails the generic cast in bind.
   */
  @NonNull
  public final AppCompatEditText etChangeEmail;

  @NonNull
  public final AppCompatEditText etChangeInfo;

  @NonNull
  public final AppCompatEditText etNickname;

  /**
   * llChangeEmail is a LinearLayout, while llChangeInfo and llChangeName are ConstraintLayout
   * despite the shared prefix, so code that treats these groups alike must respect their different
   * types.
   */
  @NonNull
  public final LinearLayout llChangeEmail;

  @NonNull
  public final ConstraintLayout llChangeInfo;

  @NonNull
  public final ConstraintLayout llChangeName;

  @NonNull
  public final TextView metaDescription;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final ScrollView scrollEditProfile;

  /**
   * Fragment container filled from the id sign_in; snake_case ids map to camelCase fields, and
   * error messages show the id form.
   */
  @NonNull
  public final FragmentContainerView signIn;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private constructor taking the root and twenty-four children, called only from bind once every
   * lookup has returned a view. Argument order must match the call in bind: thirteen parameters
   * share the TextView type, so a swap would still compile and silently bind the wrong views.
   */
  private FragmentProfileEditBinding(@NonNull LinearLayout rootView, @NonNull TextView bioCount,
      @NonNull IconTextView checkEmailIcon, @NonNull ConstraintLayout commentsToolbar,
      @NonNull TextView editBioCancel, @NonNull TextView editBioSave,
      @NonNull TextView editEmailCancel, @NonNull TextView editEmailSave,
      @NonNull TextView editNameCancel, @NonNull TextView editNameSave,
      @NonNull ImageView editProfileBackButton, @NonNull AppCompatEditText etChangeEmail,
      @NonNull AppCompatEditText etChangeInfo, @NonNull AppCompatEditText etNickname,
      @NonNull LinearLayout llChangeEmail, @NonNull ConstraintLayout llChangeInfo,
      @NonNull ConstraintLayout llChangeName, @NonNull TextView metaDescription,
      @NonNull TextView nameCount, @NonNull ScrollView scrollEditProfile,
      @NonNull FragmentContainerView signIn, @NonNull TextView tvDelete,
      @NonNull TextView tvTitleEmail, @NonNull TextView tvTitleInfo, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bioCount = bioCount;
    this.checkEmailIcon = checkEmailIcon;
    this.commentsToolbar = commentsToolbar;
    this.editBioCancel = editBioCancel;
    this.editBioSave = editBioSave;
    this.editEmailCancel = editEmailCancel;
    this.editEmailSave = editEmailSave;
    this.editNameCancel = editNameCancel;
    this.editNameSave = editNameSave;
    this.editProfileBackButton = editProfileBackButton;
    this.etChangeEmail = etChangeEmail;
    this.etChangeInfo = etChangeInfo;
    this.etNickname = etNickname;
    this.llChangeEmail = llChangeEmail;
    this.llChangeInfo = llChangeInfo;
    this.llChangeName = llChangeName;
    this.metaDescription = metaDescription;
    this.nameCount = nameCount;
    this.scrollEditProfile = scrollEditProfile;
    this.signIn = signIn;
    this.tvDelete = tvDelete;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the root itself and a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // Manual attaching calls addView on parent, which must therefore be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in this order, so with etNickname and tvDelete both missing, the message names
    // etNickname because it is checked earlier.
    missingId: {
      id = R.id.bioCount;
      TextView bioCount = ViewBindings.findChildViewById(rootView, id);
      if (bioCount == null) {
        break missingId;
      }

      // The id check_email_icon differs in form from the field checkEmailIcon; search layouts by
      // the id form when this lookup fails.
      id = R.id.check_email_icon;
      IconTextView checkEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailIcon == null) {
        break missingId;
      }

      id = R.id.commentsToolbar;
      ConstraintLayout commentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commentsToolbar == null) {
        break missingId;
      }

      id = R.id.edit_bio_cancel;
      TextView editBioCancel = ViewBindings.findChildViewById(rootView, id);
      if (editBioCancel == null) {
        break missingId;
      }

      id = R.id.edit_bio_save;
      TextView editBioSave = ViewBindings.findChildViewById(rootView, id);
      if (editBioSave == null) {
        break missingId;
      }

      id = R.id.edit_email_cancel;
      TextView editEmailCancel = ViewBindings.findChildViewById(rootView, id);
      if (editEmailCancel == null) {
        break missingId;
      }

      id = R.id.edit_email_save;
      TextView editEmailSave = ViewBindings.findChildViewById(rootView, id);
      if (editEmailSave == null) {
        break missingId;
      }

      id = R.id.edit_name_cancel;
      TextView editNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (editNameCancel == null) {
        break missingId;
      }

      id = R.id.edit_name_save;
      TextView editNameSave = ViewBindings.findChildViewById(rootView, id);
      if (editNameSave == null) {
        break missingId;
      }

      id = R.id.editProfileBackButton;
      ImageView editProfileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBackButton == null) {
        break missingId;
      }

      id = R.id.etChangeEmail;
      AppCompatEditText etChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (etChangeEmail == null) {
        break missingId;
      }

      id = R.id.etChangeInfo;
      AppCompatEditText etChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (etChangeInfo == null) {
        break missingId;
      }

      id = R.id.etNickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.llChangeEmail;
      LinearLayout llChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (llChangeEmail == null) {
        break missingId;
      }

      id = R.id.llChangeInfo;
      ConstraintLayout llChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChangeInfo == null) {
        break missingId;
      }

      id = R.id.llChangeName;
      ConstraintLayout llChangeName = ViewBindings.findChildViewById(rootView, id);
      if (llChangeName == null) {
        break missingId;
      }

      id = R.id.meta_description;
      TextView metaDescription = ViewBindings.findChildViewById(rootView, id);
      if (metaDescription == null) {
        break missingId;
      }

      id = R.id.nameCount;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.scrollEditProfile;
      ScrollView scrollEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollEditProfile == null) {
        break missingId;
      }

      // The fragment container under sign_in is required like every other view here; a layout
      // variant without it makes bind throw.
      id = R.id.sign_in;
      FragmentContainerView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; it runs only after all
      // twenty-four lookups succeeded.
      return new FragmentProfileEditBinding((LinearLayout) rootView, bioCount, checkEmailIcon,
          commentsToolbar, editBioCancel, editBioSave, editEmailCancel, editEmailSave,
          editNameCancel, editNameSave, editProfileBackButton, etChangeEmail, etChangeInfo,
          etNickname, llChangeEmail, llChangeInfo, llChangeName, metaDescription, nameCount,
          scrollEditProfile, signIn, tvDelete, tvTitleEmail, tvTitleInfo, tvTitleName);
    }
    // Only a break reaches here, so id holds the first unresolved id, such as R.id.tv_delete when
    // that is the earliest gap, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
