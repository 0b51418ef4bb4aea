/*
 * Gives the comments action dialog the global auth-dialog action by passing both arguments
 * straight to CommentsGraphDirections and returning what it builds.
 */
package ru.velvobex.android.ui.screens.comments.actionDialog;

import androidx.annotation.NonNull;

import ru.velvobex.android.CommentsGraphDirections;

public class CommentsActionDialogDirections {
  private CommentsActionDialogDirections() {
  }

  @NonNull
  public static CommentsGraphDirections.ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(
      boolean isFromSetting, @NonNull String loginWithFragmentName) {
    return CommentsGraphDirections.actionGlobalToDialogAuthFragment(isFromSetting, loginWithFragmentName);
  }
}
