/*
 * Models one recipe as Gson reads it from JSON: text blocks, timings, ingredient sections, similar
 * recipes, author, instruction steps, breadcrumbs and counters. Its overridden identity, link and
 * folder properties also let it serve as a feed item.
 */
package ru.velvobex.logic.network.model.recipes

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import ru.velvobex.logic.local.db.model.NewFeedItem
import ru.velvobex.logic.network.model.recipes.common.Author
import ru.velvobex.logic.network.model.recipes.common.Breadcrumb
import ru.velvobex.logic.network.model.recipes.common.Description
import ru.velvobex.logic.network.model.recipes.single.IngredientsSections

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and fields missing
 * from the JSON keep these values. Counters stay at -1 instead of a real zero, and folderId stays
 * -1 with the fixed folder name.
 */
data class NewRecipe(
    @SerializedName("postId")
    override var id: Int = 0,
    var description: RealmList<Description> = RealmList(),
    override var title: String = "",
    var image: String = "",
    var imageCaption: String = "",
    var totalTime: Int = 0,
    var activeTime: Int = 0,
    var ingredientsSections: RealmList<IngredientsSections> = RealmList(),
    var similar: RealmList<Similar> = RealmList(),
    var similarMore: String = "",
    var author: Author? = null,
    var customAuthors: String = "",
    var parsedInstructions: RealmList<ParsedInstructions> = RealmList(),
    var breadcrumbs: RealmList<Breadcrumb> = RealmList(),
    var commentsEnabled: Boolean = false,
    var commentsCount: Int = -1,
    var likeCnt: Int = -1,
    var dislikeCtn: Int = -1,
    override var link: String = "",
    override var folderId: Int = -1,
    override var folderName: String = "Избранное",
    override var slug: String = "",
    override var blank: Int = 0,
    @SerializedName("isFavorite")
    override var favorite: Boolean = false
) : NewFeedItem
