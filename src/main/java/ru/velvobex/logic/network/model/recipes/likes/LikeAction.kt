/*
 * Names three like actions; RemoveKarma carries a null type name.
 */
package ru.velvobex.logic.network.model.recipes.likes

enum class LikeAction(val typeName: String?){
    Like("like"),
    Dislike("dislike"),
    RemoveKarma(null)
}
