package ru.velvobex.logic.network.model.favorite

/**
 * Paging links of a list response; nothing reads them, pages are counted from Meta.
 */
class Links
