/*
 * Wraps the ApiLh call in BaseDataSource's safeApiCall, which yields the Result that
 * CatsRepositoryImpl checks for SUCCESS.
 */
package ru.velvobex.logic.repository.categories

import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.ApiLh

class RemoteCatsImpl(private val apiLh: ApiLh) : BaseDataSource(), RemoteCats {

    override suspend fun getCats(): Result<List<Cat>> {
        return safeApiCall { apiLh.getCats() }
    }
}
