/*
 * Banner states whose names are stored in preferences and restored with valueOf. Each carries
 * three strings, a question followed by two answer labels, and the Never and Wait states carry
 * empty ones.
 */
package ru.velvobex.android.components.appraisal

enum class Questions(val texts: List<String>) {
    First(listOf("Вам нравится приложение?", "Да", "Нет")),
    Second(listOf("Вам нравится приложение?", "Да", "Нет")),
    Negative(listOf("Расскажите, что не так?", "Хорошо", "Нет, спасибо")),
    Never(listOf("", "", "")),
    WaitFirst(listOf("", "", "")),
    WaitSecond(listOf("", "", "")),
    SubscribeFirst(listOf("Хотите получать\nуведомления о новых статьях?", "Да", "Нет, спасибо")),
    SubscribeSecond(listOf("Хотите получать\nуведомления о новых статьях?", "Да", "Нет, спасибо"))
}
