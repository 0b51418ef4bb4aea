/*
 * Marker type for the row kinds the ingredient adapters display.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.ingredient

interface Ingredient
