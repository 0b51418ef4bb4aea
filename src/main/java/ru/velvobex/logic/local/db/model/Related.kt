package ru.velvobex.logic.local.db.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Похожие посты
 */
open class Related (
    @PrimaryKey
    var id: Int = 0,
    var title: String = "",
    var thumbnail: String = "",
    //Автор
    @SerializedName("author_name")
    var author: String = "",
    //Ссылка на пост
    var clickUrl: String? = "",
    //Пост просмотрен
    var viewed: Boolean = false

) : RealmObject()
