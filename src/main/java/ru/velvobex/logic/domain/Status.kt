/*
 * Enum of ten state values, from INIT to RECIPE_LOADING, carrying no data.
 */
package ru.velvobex.logic.domain

enum class Status {
    INIT,
    EMPTY,
    UPDATE,
    BOTTOM_LOAD,
    FULL,
    ERROR,
    SUCCESS,
    EMPTY_FOLDER,
    FOLDER_LOADING,
    RECIPE_LOADING
}
