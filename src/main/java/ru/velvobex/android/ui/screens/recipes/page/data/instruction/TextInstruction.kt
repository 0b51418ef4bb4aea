package ru.velvobex.android.ui.screens.recipes.page.data.instruction

/**
 * Plain text of a step, shown with the text layout.
 */
data class TextInstruction(
    val text: String
) : Instruction
