/*
 * Changes the request's folder fields in place and returns the same request for chaining.
 */
package ru.velvobex.logic.domain

fun FavoriteRequest.setData(folderId: Int, folderName: String?) = apply {
	this.folderId = folderId
	this.folderName = folderName
}
