/*
 * Defines how a post is stored in Realm and exposed as a FeedItem. It holds the post's text, dates
 * and flags, and links to a PostSource, an Advert, and lists of screens, related entries and
 * terms.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open and every parameter has a default, because Realm subclasses model classes and
 * builds them without arguments. id is the primary key, so no two stored posts share one. folderId
 * defaults to -1 with a preset folderName.
 */
open class Post(
        @PrimaryKey override var id: Int  = 0,
        var date: Date = Date(),
        var dateString: String = "",
        var guid: String = "",
        override var title: String = "",
        var content: String = "",
        override var slug: String = "",
        var excerpt: String = "",
        override var link: String = "",

        var comment_status: String = "",

        var author: String = "",

        var fMedia: Int = 0,
        override var blank: Int = 0,

        var format: String = "",

        var nextPost: String? = "",

        var postSource: PostSource? = null,

        var screens: RealmList<ScreenName> = RealmList(),

        var dateAdd: Date = Date(),
        var dateAddFav: Date = Date(),
        var advert: Advert? = null,
        var viewed: Boolean = false,

        var related: RealmList<Related>? = null,
        var terms: RealmList<Term> = RealmList(),




        var listCover: String = "",
        var postCover: String = "",

        override var favorite: Boolean = false,
        var parsed: Boolean = false,

        var subTitle: String = "",
        var comments: String = "",
        var favoriteId: Int? = 0,
        var postType: String? = "",
        override var folderId: Int = -1,
        override var folderName: String = "Избранное"
) : RealmObject(), FeedItem
