/*
 * Property contract for feed entries, including their favorite state and folder placement.
 */
package ru.velvobex.logic.local.db.model

interface FeedItem {
    var id: Int
    var link: String
    var title: String
    var slug: String
    var blank: Int
    var favorite: Boolean
    var folderId: Int
    var folderName: String
}
