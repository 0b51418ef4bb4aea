/*
 * Empty class with no data, so instances differ only by identity.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

class OnboardingItem
