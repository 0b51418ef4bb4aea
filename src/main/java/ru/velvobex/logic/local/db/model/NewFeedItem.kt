/*
 * Declares the same property set as FeedItem, as a separate interface.
 */
package ru.velvobex.logic.local.db.model

interface NewFeedItem {
    var id: Int
    var link: String
    var title: String
    var slug: String
    var blank: Int
    var favorite: Boolean
    var folderId: Int
    var folderName: String
}
