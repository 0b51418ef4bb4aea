package ru.velvobex.android.ui.screens.favorite

import androidx.fragment.app.Fragment
import ru.velvobex.android.utils.extenstions.addToFavoriteBold
import ru.velvobex.android.utils.extenstions.addToFolderBold
import ru.velvobex.android.utils.extenstions.getFolderNameCommon
import ru.velvobex.android.utils.extenstions.list
import ru.velvobex.android.utils.extenstions.moveToFolderBold
import ru.velvobex.android.utils.extenstions.removeFromFavorteBold
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.logic.local.db.model.Post

/**
 * Turns viewModel events into snackbars on the given fragment.
 */
class FavoriteMessages(
    private val fragment: Fragment,
    private val viewModel: FavoriteViewModel
) {

    /**
     * Наблюдатель сообщений пользователю либо ошибок от viewModel
     * */
    fun observeFavoriteMessages(
        addCallback: (Post) -> Unit = { _ -> },
        removeCallback: (Post) -> Unit = { _ -> }
    ) {
        // Default callbacks do nothing, so screens without a favorites adapter can omit them; the
        // snackbar is shown either way.
        viewModel.addedToFavoritePost.observeEvent(fragment) { favoriteRequest ->
            // вызываем метод для добавления в адаптер с избранным постом
            addCallback(favoriteRequest.post)

            // snackBar (сообщение) с добавлением в избранное
            if (favoriteRequest.folderId == null) {
                fragment.showSnackbar(addToFavoriteBold())
            // snackBar (сообщение) с добавлением в избранное по папке
            } else {
                // A non-null folderId means the post went into a folder; its name is looked up in
                // the currently loaded folder list.
                fragment.showSnackbar(
                    addToFolderBold(viewModel.favoriteFolders.list.getFolderNameCommon(
                        favoriteRequest.folderId)))
            }
        }
        viewModel.removedFromFavoritePost.observeEvent(fragment) { post ->
            // вызываем метод для удаления в адаптере с избранным постом
            removeCallback(post.post)

            // snackBar (сообщение) с удалением из в избранного
            fragment.showSnackbar(removeFromFavorteBold())
        }
        // The event already carries the folder name, so no lookup is needed here.
        viewModel.movingToAnotherFolder.observeEvent(fragment) { folderName ->
            // snackBar (сообщение) с переносом в другую папку
            fragment.showSnackbar(folderName.moveToFolderBold())
        }
        // Errors arrive as string resource ids and are resolved with the fragment's resources when
        // shown.
        viewModel.errorMessageRes.observeEvent(fragment) { errorMessageRes ->
            fragment.showSnackbar(fragment.resources.getString(errorMessageRes))
        }
    }
}
