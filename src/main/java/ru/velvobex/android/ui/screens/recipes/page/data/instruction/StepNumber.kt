/*
 * Numbered step header; the number is shown followed by a period.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.instruction

data class StepNumber(
    val number: Int
) : Instruction
