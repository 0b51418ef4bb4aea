/*
 * Holds the categories screen's list: local cats are loaded from the repository on creation and
 * published through catsList.
 */
package ru.velvobex.android.ui.screens.categories

import androidx.lifecycle.MutableLiveData

import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.repository.categories.CatsRepository

class CategoryViewModel(private val catsRepository: CatsRepository) :
    BaseViewModel() {

    var catsList = MutableLiveData<List<Cat>>()
    var currentMode: Int = CAT_MODE

    init {
        getCats()
    }

    /**
     * The list is returned directly and also posted, so observers get it later on the main thread.
     */
    fun getCats(): List<Cat> = catsRepository.getLocalCats().also {
        catsList.postValue(it)
    }

    fun restoreCats() {
        catsRepository.restoreCats()
    }

    companion object {
        const val CAT_MODE = 1
        const val POSTS_MODE = 2
    }

}
