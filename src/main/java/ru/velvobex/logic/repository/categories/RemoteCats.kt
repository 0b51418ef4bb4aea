/*
 * Source of the category list fetched over the network, wrapped in a Result.
 */
package ru.velvobex.logic.repository.categories

import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.network.Result

interface RemoteCats {

    suspend fun getCats() : Result<List<Cat>>
}
