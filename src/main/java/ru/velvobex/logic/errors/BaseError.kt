/*
 * Sealed supertype that lets callers handle favorite, folder and notification failures together.
 */
package ru.velvobex.logic.errors

sealed interface BaseError
