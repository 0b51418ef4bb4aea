/*
 * Contract for reading category lists from local storage or the network, and for restoring them.
 */
package ru.velvobex.logic.repository.categories

import ru.velvobex.logic.local.db.model.Cat

interface CatsRepository {

    fun getLocalCats(): List<Cat>
    suspend fun getRemoteCats(): List<Cat>
    fun restoreCats()
}
