package ru.velvobex.logic.local.db.model

import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import ru.velvobex.logic.domain.FavoriteId

/**
 * Сохранение в базу порядка постов
 *
 * @see ru.velvobex.logic.domain.FavoriteId
 */
open class PostsOrder(
    //Для каких постов
    @PrimaryKey
    var title: String = "",
    //Идентификаторы постов в порядке следования
    var postsListIds: String = ""
) : RealmObject() {
    //Список идентификаторов
    val list: List<FavoriteId>
        get() {
            // Parsed anew on every read. Empty or malformed postsListIds gives an empty list
            // instead of throwing.
            return try {
                Gson().fromJson(postsListIds, Array<FavoriteId>::class.java).toList()
            } catch (exception: Exception) {
                emptyList()
            }
        }

    companion object {
        /**
         * Преобразуем список идентификаторов в json строку
         *
         * @param list список идентификаторов
         */
        fun listToString(list: List<FavoriteId>): String {
            // On failure this returns an empty string, which the list getter reads back as an
            // empty list.
            return try {
                Gson().toJson(list)
            } catch (exception: Exception) {
                ""
            }
        }
    }
}
