/*
 * The three orders in which comments can be sorted.
 */
package ru.velvobex.logic.domain

enum class CommentsSort { trending, oldest, latest }
