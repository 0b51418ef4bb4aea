/*
 * Empty marker interface with no members, so implementing types share only the type itself.
 */
package ru.velvobex.logic.network.model.recipes

interface ItemSimilar {

}
