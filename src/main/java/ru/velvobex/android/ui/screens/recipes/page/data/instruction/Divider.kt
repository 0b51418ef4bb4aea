/*
 * Instruction row kind drawn only by its layout, with no data.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.instruction

class Divider : Instruction
