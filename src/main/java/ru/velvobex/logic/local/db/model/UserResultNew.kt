package ru.velvobex.logic.local.db.model

/** Response model for USER*/
data class UserResultNew(val msg: String,
                         val data: UserDataNew,
                         val success: Boolean
)
