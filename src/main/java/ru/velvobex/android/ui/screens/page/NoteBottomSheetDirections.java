/*
 * Lists the actions available from the note bottom sheet: both methods forward their data string
 * to PageGraphDirections and return its typed add-to-favorite and remove-from-favorite actions
 * unchanged.
 */
package ru.velvobex.android.ui.screens.page;

import androidx.annotation.NonNull;

import ru.velvobex.android.PageGraphDirections;

public class NoteBottomSheetDirections {
  private NoteBottomSheetDirections() {
  }

  public static PageGraphDirections.ActionAddToFavorite actionAddToFavorite(@NonNull String data) {
    return PageGraphDirections.actionAddToFavorite(data);
  }

  public static PageGraphDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(
      @NonNull String data) {
    return PageGraphDirections.actionRemoveFromFavorite(data);
  }
}
