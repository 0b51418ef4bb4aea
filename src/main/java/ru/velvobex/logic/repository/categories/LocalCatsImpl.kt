/*
 * Backs LocalCats with DataBase and logs any exception under the LocalCats tag; reads then return
 * an empty list and a failed save is dropped, so callers never see these errors.
 */
package ru.velvobex.logic.repository.categories

import android.util.Log
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.Cat

class LocalCatsImpl(private val dataBase: DataBase) : LocalCats {
    override fun getCatsFromDB(): List<Cat> {
        return try {
            dataBase.getCats()
        } catch (e: Exception) {
            Log.e("LocalCats", e.toString())
            listOf()
        }
    }

    override fun getDefaultCats(): List<Cat> {
        return try {
            // The fully qualified name calls the utils function instead of recursing into this
            // override.
            ru.velvobex.logic.utils.getDefaultCats()
        } catch (e: Exception) {
            Log.e("LocalCats", e.toString())
            listOf()
        }
    }

    override suspend fun addCatsToDB(cats: List<Cat>) {
        try {
            dataBase.saveCats(cats)
        } catch (e: Exception) {
            Log.e("LocalCats", e.toString())
        }
    }
}
