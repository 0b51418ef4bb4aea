package ru.velvobex.logic.local.db.model

import io.realm.RealmObject

/**
 * Короткое название материала для экрана со списком
 *
 */
open class ScreenName(
    //Название
    var title: String = "",
    //Параметры запроса
    var request: String = ""
) : RealmObject()
