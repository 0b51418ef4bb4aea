/*
 * Holds one recipe as Gson reads it from JSON, keeping nested parts in Realm lists and filling the
 * shared FeedItem properties by overriding them.
 */
package ru.velvobex.logic.network.model.recipes

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.network.model.recipes.common.Author
import ru.velvobex.logic.network.model.recipes.common.Breadcrumb
import ru.velvobex.logic.network.model.recipes.common.Description
import ru.velvobex.logic.network.model.recipes.single.IngredientsSections

data class RecipeNetwork(
    @SerializedName("postId")
    @PrimaryKey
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
    var parsedInstructions: RealmList<List<Description>> = RealmList(),
    var breadcrumbs: RealmList<Breadcrumb> = RealmList(),
    var commentsEnabled: Boolean = false,
    var commentsCount: Int = -1,
    var likeCnt: Int = -1,
    var dislikeCtn: Int = -1,
    @SerializedName("url")
    override var link: String = "",
    override var folderId: Int = -1,
    override var folderName: String = "Избранное",
    override var slug: String = "",
    override var blank: Int = 0,
    @SerializedName("isFavorite")
    override var favorite: Boolean = false
) : FeedItem
