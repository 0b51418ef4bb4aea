/*
 * Serves category lists from the local store, falling back to built-in defaults when it is empty,
 * or from the network with icons filled in from the defaults by id. restoreCats fetches remotely
 * and caches the result without waiting for it.
 */
package ru.velvobex.logic.repository.categories

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.utils.getDefaultCats

class CatsRepositoryImpl(
    private val localCats: LocalCats,
    private val remoteCats: RemoteCats
) : CatsRepository {

    override fun getLocalCats(): List<Cat> {
        val cats = localCats.getCatsFromDB()
        return cats.ifEmpty {
            getDefaultCats()
        }
    }

    override suspend fun getRemoteCats(): List<Cat> {
        val responseCats = remoteCats.getCats()
        return when (responseCats.status) {
            Result.Status.SUCCESS -> {
                val cats = responseCats.data
                // Sets the icon on each fetched category in place; the mapped list itself is
                // discarded.
                cats?.map { cat ->
                    cat.icon = getCatIcon(cat.id)
                }
                cats ?: emptyList()
            }
            else -> { emptyList() }
        }
    }

    private fun getCatIcon(id: Int) : String {
        for (cat in getDefaultCats()) {
            if (cat.id == id) {
                return cat.icon
            }
        }

        // Ids absent from the defaults, such as a category only the server knows, get this
        // fallback icon.
        return "default-cat"
    }

    // Восстанавливаем категории из интернета и кэшируем их.
    override fun restoreCats() {
        GlobalScope.launch {
            // A failed fetch yields an empty list, which is still passed on for saving.
            val cats = getRemoteCats()
            localCats.addCatsToDB(cats)
        }
    }
}
