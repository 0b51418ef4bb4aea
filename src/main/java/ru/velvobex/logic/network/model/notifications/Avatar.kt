package ru.velvobex.logic.network.model.notifications

/**
 * The comment's avatar in a notification payload; nothing reads it, the user's avatars are used.
 */
class Avatar
