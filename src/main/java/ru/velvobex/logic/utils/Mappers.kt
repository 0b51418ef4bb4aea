/*
 * Turns network models into the ones the app keeps and shows. Comment responses become Comment
 * items, with each null replaced by zero or an empty default. A RecipeNetwork becomes a Recipe
 * whose nested instruction lists are rebuilt as Realm lists. Both are per-call conversions with no
 * shared state.
 */
package ru.velvobex.logic.utils

import io.realm.RealmList
import ru.velvobex.logic.extenstions.SERVER_RESPONSECOMMENTS
import ru.velvobex.logic.extenstions.toDate
import ru.velvobex.logic.network.model.Comment
import ru.velvobex.logic.network.model.comments.list.CommentResponse
import ru.velvobex.logic.network.model.recipes.ParsedInstructions
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.RecipeNetwork
import ru.velvobex.logic.network.model.recipes.common.Description
import java.util.Date

/**
 * Comments as the list shows them. dateFront keeps the server's GMT text; a comment counts as
 * edited when its updated_at differs from its date.
 */
fun List<CommentResponse>.toCommentsList(): List<Comment> = map {
    // The server's raw text serves both dateFront and the edited check, so a comment whose
    // updatedAt equals this exact string counts as not edited.
    val date = it.dateGmt ?: ""
    // Any exception from parsing gives the current time, so one malformed date does not fail the
    // whole list. videos keeps only the entries whose html is present.
    Comment(
        id = it.id ?: 0,
        author = it.author ?: "",
        authorId = it.authorId ?: "",
        content = it.content ?: "",
        date = try { date.toDate(SERVER_RESPONSECOMMENTS) } catch (e: Exception) { Date() },
        dateFront = date,
        parent = it.parent ?: 0,
        level = it.level ?: 0,
        avatar = it.avatar?.url ?: "",
        updated = it.updatedAt != null && it.updatedAt != date,
        likes = it.usersLikedCnt ?: 0,
        likesList = it.usersLiked ?: listOf(),
        disLikes = it.usersDislikedCnt ?: 0,
        disLikesList = it.usersDisliked ?: listOf(),
        files = it.files ?: listOf(),
        videos = it.videos?.mapNotNull { video -> video.html } ?: listOf()
    )
}

/**
 * The arguments are positional, so their order must match Recipe's constructor; reordering either
 * side could silently swap fields of the same type.
 */
fun RecipeNetwork.toRecipe(): Recipe = Recipe(
    id,
    description,
    title,
    image,
    imageCaption,
    totalTime,
    activeTime,
    ingredientsSections,
    similar,
    similarMore,
    author,
    customAuthors,
    RealmList<ParsedInstructions>().apply {
        // Each inner list of parsedInstructions becomes one ParsedInstructions wrapping a
        // RealmList copy, so two inner lists give two ParsedInstructions in the same order.
        parsedInstructions.forEach { add(ParsedInstructions(RealmList<Description>().apply { addAll(it) })) }
    },
    breadcrumbs,
    commentsEnabled,
    commentsCount,
    likeCnt,
    dislikeCtn,
    link,
    folderId,
    folderName,
    slug,
    blank,
    favorite
)
