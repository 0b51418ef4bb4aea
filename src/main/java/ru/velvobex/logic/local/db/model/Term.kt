package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Терм (Теги или категории)
 *
 */
open class Term(
    @PrimaryKey var id: Int = 0,
    var name: String = "",
    var taxonomy: String = "",
    var link: String = "https://articles.example/api/wp/v2/posts?" +
            (if (taxonomy == "category") "categories" else "tags") +
                    "=$id&per_page=15&_embed&page=",
    var slug: String = ""
) : RealmObject()
