package ru.velvobex.android.ui.screens.comments

/**
 * typeName is null only for RemoveKarma; callers must handle that case.
 */
enum class CommentAction(val typeName: String?) {
    /**
     * Поставить лайк
     * */
    Like("like"),

    /**
     * Поставить дизлайк
     * */
    Dislike("dislike"),

    /**
     * Убрать условную карму
     * */
    RemoveKarma(null),

    /**
     * Удалить комментарий
     * */
    Delete("delete")
}
