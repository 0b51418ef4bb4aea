package ru.velvobex.logic.utils

enum class NumConsts(val value: Int) {
    // posts in one page of a feed, as in Term.link
    per_page(15)
}
