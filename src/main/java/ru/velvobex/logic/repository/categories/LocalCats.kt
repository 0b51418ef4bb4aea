/*
 * Local storage of categories: read the saved ones, get the defaults, save fetched ones.
 */
package ru.velvobex.logic.repository.categories

import ru.velvobex.logic.local.db.model.Cat

interface LocalCats {

    fun getCatsFromDB() : List<Cat>
    fun getDefaultCats() : List<Cat>
    suspend fun addCatsToDB(cats: List<Cat>)

}
