package ru.velvobex.logic.utils

import ru.velvobex.logic.local.db.model.Cat

/**
 * The site's categories. icon names the category's picture (drawable ic_category_<icon>, "-" as
 * "_") and its deep link /topics/<icon>. New objects on each read, so callers may change them.
 */
val defaultCats: List<Cat>
    @JvmName("defaultCatsList") get() = listOf(
        Cat(id = 1, icon = "news", name = "Новости", slug = "news"),
        Cat(id = 2, icon = "science", name = "Наука", slug = "science"),
        Cat(id = 3, icon = "technology", name = "Технологии", slug = "technology"),
        Cat(id = 4, icon = "health", name = "Здоровье", slug = "health"),
        Cat(id = 5, icon = "how-to", name = "Как это сделать", slug = "how-to"),
        Cat(id = 6, icon = "food", name = "Еда", slug = "food"),
        Cat(id = 7, icon = "travel", name = "Путешествия", slug = "travel"),
        Cat(id = 8, icon = "culture", name = "Культура", slug = "culture")
    )

fun getDefaultCats(): List<Cat> = defaultCats
