/*
 * Text helpers clean strings, add tracking parameters to certain links, and build Russian status
 * messages as SpannableStringBuilder values with bold names and titles. singleLineFromMultiline
 * reuses removeExtraSpaces. Each message builder appends its plain and bold pieces in reading
 * order. The setSpan overload returns the builder it is given, so a caller can make a range of a
 * finished message clickable in the same chain.
 */
package ru.velvobex.android.utils.extenstions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.text.HtmlCompat
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.local.db.model.Post

/**
удаляем двойные пробелы из строки
 */
fun String.removeExtraSpaces(): String {
    // Splitting on single spaces turns runs of spaces into empty pieces, which the filter drops,
    // so "  a   b " becomes "a b". trim then removes any other whitespace, such as tabs, left at
    // either end.
    return this.split(" ").filter { it.isNotEmpty() }.joinToString(" ").trim()
}

fun String.toSpannable() = SpannableStringBuilder().append(this)

fun String.toBold() = "<b>$this</b>"

/**
 * Newlines become spaces first so that the space collapse merges them too: "a\n\nb" gives "a b".
 */
val String.singleLineFromMultiline get() = this.replace("\n", " ").removeExtraSpaces()

fun String.addUtm(): String {
    return if (this.startsWith("https://news.example/") || this.startsWith("https://kitchen.example/")) {
        this.split("/").dropLast(1).joinToString("/") + "/?utm_source=lh_android&utm_medium=referral"
    } else this
}

fun String.removeLast(substring: String): String {
    return if (this.endsWith(substring)) {
        // The recursion strips every trailing repeat, so "x--" with "-" gives "x". The outer
        // second call then finds no suffix and returns its input unchanged.
        this.dropLast(substring.length).removeLast(substring).removeLast(substring)
    } else this
}

/**
 * Legacy mode parses the HTML, and toString keeps only the text, dropping all styling.
 */
fun String.fromHtmlToString() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

fun String.deleteFolderBold(): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append("Папка ")
        .append(this, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        .append(" удалена. Все статьи перемещены в общий список избранного.")
}

fun String.subscribeCommentsBold(isRecipe: Boolean): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append("Вы подписались на комментарии к ")
        .append(if (!isRecipe) "статье " else "рецепту ")
        .append(this, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
}

fun String.unsubscribeCommentsBold(isRecipe: Boolean): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append("Вы отписались от комментариев к ")
        .append(if (!isRecipe) "статье " else "рецепту ")
        .append(this, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
}

fun FavoriteRequest.addToFolderBold(folderName: String): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append(if (this.post is Post) "Статья " else "Рецепт ")
        .append(this.post.title, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        .append(if (this.post is Post) " добавлена в папку " else " добавлен в папку ")
        .append(folderName, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
}

fun FavoriteRequest.moveToFolderBold(folderName: String): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append(if (this.post is Post) "Статья " else "Рецепт ")
        .append(this.post.title, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        .append(if (this.post is Post) " перемещена в папку " else " перемещён в папку ")
        .append(folderName, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
}

fun FavoriteRequest.addToFavoriteBold(): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append(if (this.post is Post) "Статья " else "Рецепт ")
        .append(this.post.title, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        .append(if (this.post is Post) " добавлена в избранное" else " добавлен в избранное")
}

fun FavoriteRequest.removeFromFavoriteBold(): SpannableStringBuilder {
    return SpannableStringBuilder()
        .append(if (this.post is Post) "Статья " else "Рецепт ")
        .append(this.post.title, StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        .append(if (this.post is Post) " удалена из избранного" else " удалён из избранного")
}

fun SpannableStringBuilder.setSpan(start: Int, end: Int, callback: () -> Unit): SpannableStringBuilder {
    this.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super keeps the normal text colour and no underline,
                // so the clickable range looks like plain text.
                ds.isUnderlineText = false
            }
        }, start, end, 0
    )
    return this
}
