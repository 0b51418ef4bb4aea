package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Целочисленный идентификатор, сохраняемый в базу
 *
 */
open class RealmInteger(
    @PrimaryKey
    var id: Int = 0
) : RealmObject()
