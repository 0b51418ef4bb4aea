package ru.velvobex.logic.network

/**
 * Each state carries a short string code in status.
 */
enum class AuthStatus(val status: String) {
    /**User authorized now*/
    NEW_AUTH("NEW"),
    /**User authorization is completely lost*/
    LOST_AUTH("LOST"),
    /**User authorization didn't change*/
    SAME_AUTH("SAME")
}
