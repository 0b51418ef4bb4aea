/*
 * Marker type for the row kinds the instruction adapter displays.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.instruction

interface Instruction
