package ru.velvobex.android.ui.screens.favorite.folders.management.settings.rename

import androidx.navigation.fragment.navArgs

import kotlinx.android.synthetic.main.layout_create_or_rename_folder.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.utils.extenstions.containsLower
import ru.velvobex.android.utils.extenstions.doOnTextChanged
import ru.velvobex.android.utils.extenstions.list
import ru.velvobex.android.utils.extenstions.mapNames
import ru.velvobex.android.utils.extenstions.singleLineFromMultiline
import ru.velvobex.android.utils.extenstions.string

/**
 * Диалоговое окно для ввода названия папки.
 * Используется для создания новой папки или переименования существующей.
 */
class EnterFolderNameBottomSheet : BaseBottomSheetDialogFragment(R.layout.layout_create_or_rename_folder) {
    // Аргументы навигации фрагмента.
    private val args by navArgs<EnterFolderNameBottomSheetArgs>()

    // ViewModel, общая с активностью.
    private val viewModel by sharedViewModel<FavoriteViewModel>()

    // Список названий всех папок для проверки на уникальность.
    private val names by lazy { viewModel.favoriteFolders.list.mapNames() }

    override fun setBottomSheetViews() {
        // Устанавливаем предыдущее название и фокус на поле ввода.
        editFolderName.setText(args.previousName)
        editFolderName.requestFocus()
        // A pre-filled name is already among the folder names, so saving starts blocked until the
        // text is edited.
        if (args.previousName.isNotEmpty()) updateIcon(MODE_BLOCK_SAVING)
    }

    override fun setListeners() {
        confirm.setOnClickListener {
            if (!confirm.isEnabled) return@setOnClickListener
            doWithInternetConnection {
                // Получаем введенное название в одну строку.
                val enteredName = editFolderName.string.singleLineFromMultiline
                // Устанавливаем дефолтное имя, если введено пустое.
                val name = if (editFolderName.string.isBlank()) DEFAULT_FOLDER_NAME else enteredName
                // Получаем уникальное имя папки.
                val uniqueName = viewModel.getUniqueFolderName(name)
                // В зависимости от типа операции вызываем соответствующий метод ViewModel.
                when (args.type) {
                    "TYPE_CREATE" -> viewModel.createFolder(uniqueName)
                    "TYPE_CREATE_AND_MOVE" -> createFolderAndMove(uniqueName)
                    "TYPE_CREATE_AND_ADD" -> createFolderAndAdd(uniqueName)
                    "TYPE_RENAME" -> if (enteredName != args.previousName) {
                        // Renaming runs only when the single-line text differs from the previous
                        // name. The dialog still closes when the name is unchanged.
                        viewModel.renameFolder(uniqueName, args.folderId)
                    }
                }
                // The sheet closes for every type, but only when doWithInternetConnection runs
                // this block.
                dismiss()
            }
        }
    }

    /** Создает папку и сразу добавляет в нее элемент. */
    private fun createFolderAndAdd(folderName: String) {
        // The item is added only in the callback, after the folder exists and its id is known.
        viewModel.createFolder(folderName) { folder ->
            viewModel.addToFavorite(args.loggedName, folder.id)
        }
    }

    /** Создает папку и сразу перемещает в нее элементы. */
    private fun createFolderAndMove(folderName: String) {
        viewModel.createFolder(folderName) { folder ->
            viewModel.moveToFolder(folder.id)
        }
    }

    override fun setActions() {
        // Следим за вводом текста для активации/деактивации кнопки.
        editFolderName.doOnTextChanged { setMode(it) }
    }

    /** Устанавливает режим кнопки подтверждения в зависимости от введенного текста. */
    private fun setMode(input: String) {
        // The duplicate check must come before the plain non-blank branch, or existing names would
        // enable saving. The names list is built once, on first use, and is not refreshed while
        // the sheet is open.
        when {
            // Если название не пустое и уже существует - блокируем кнопку.
            input.isNotBlank() && names.containsLower(input) -> updateIcon(MODE_BLOCK_SAVING)
            // Если название не пустое и уникальное - активируем кнопку.
            input.isNotBlank() -> updateIcon(MODE_ENABLE_SAVING)
            // Если пусто - показываем иконку создания дефолтной папки.
            else -> updateIcon(MODE_CREATE_DEFAULT_FOLDER)
        }
    }

    /** Обновляет внешний вид кнопки подтверждения в зависимости от режима. */
    private fun updateIcon(type: String) {
        // A mode outside the three constants leaves the button unchanged.
        when (type) {
            MODE_ENABLE_SAVING -> {
                confirm.isEnabled = true
                confirm.setBackgroundResource(R.drawable.ic_confirm)
            }

            MODE_BLOCK_SAVING -> {
                confirm.isEnabled = false
                confirm.setBackgroundResource(R.drawable.ic_confirm_disabled)
            }

            MODE_CREATE_DEFAULT_FOLDER -> {
                confirm.isEnabled = true
                confirm.setBackgroundResource(R.drawable.ic_add_folder)
            }
        }
    }

    private companion object {
        // Константы для управления состоянием кнопки подтверждения.
        const val MODE_ENABLE_SAVING = "MODE_ENABLE_SAVING"
        const val MODE_BLOCK_SAVING = "MODE_BLOCK_SAVING"
        const val MODE_CREATE_DEFAULT_FOLDER = "MODE_CREATE_DEFAULT_FOLDER"
        const val DEFAULT_FOLDER_NAME = "Новая папка"
    }
}
