package ru.velvobex.android.ui.screens.recipes.page.data.similar.data

import ru.velvobex.logic.network.model.recipes.ItemSimilar

/**
 * The "show more" cell after the similar recipes; url is the recipe's similarMore link.
 */
data class SimilarShowMore(
    val url: String
) : ItemSimilar
