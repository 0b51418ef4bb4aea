package ru.velvobex.android.ui.screens.recipes.page.data.instruction

/**
 * Text of a "div" node of a step, shown with the hint layout.
 */
data class Hint(
    val text: String
) : Instruction
