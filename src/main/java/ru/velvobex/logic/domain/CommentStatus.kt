/*
 * Loading states for comments, each paired with display text; the Success text is empty.
 */
package ru.velvobex.logic.domain

enum class CommentStatus(val status: String) {
    Success(""),
    Load("Подождите.."),
    Error("Ошибка. Повторить")
}
