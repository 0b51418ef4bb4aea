package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Базовые настройки
 *
 */
open class Settings(
    @PrimaryKey
    var name: String = "",
    var opt: String = ""
) : RealmObject()
