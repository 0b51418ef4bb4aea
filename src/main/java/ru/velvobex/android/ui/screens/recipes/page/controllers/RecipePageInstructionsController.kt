/*
 * Flattens a recipe's parsed instruction tree into display items and attaches them to the
 * recycler_instructions view. Each step gets a number, then the text of each content node (a hint
 * for div nodes, plain text otherwise), then link cards, with dividers between steps. Tapping a
 * link opens the parsed URL with the fragment's context.
 */
package ru.velvobex.android.ui.screens.recipes.page.controllers

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.ui.screens.recipes.page.RecipePageFragment
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.Divider
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.Hint
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.Instruction
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.RecipeInstructionsAdapter
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.RecipeLink
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.StepNumber
import ru.velvobex.android.ui.screens.recipes.page.data.instruction.TextInstruction
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.common.Description

class RecipePageInstructionsController(
    private val recipePage: RecipePageFragment,
    private val viewModel: RecipeViewModel
) {

    /**
     * Filled by the recursive getTextFromAllChilds, which never clears it, so each caller must
     * clear it before starting.
     */
    private val string = StringBuilder()

    fun setInstructionRecycler(recipe: Recipe) {
        val instructionsList = getInstructionsList(recipe)
        recipePage.view!!.findViewById<RecyclerView>(R.id.recycler_instructions).run {
            adapter = RecipeInstructionsAdapter(
                instructionsList,
                viewModel.fontScale
            ) { urlToOpen ->
                OpenLinks.openLink(Uri.parse(urlToOpen), recipePage.context)
            }
        }
    }

    private fun getInstructionsList(recipe: Recipe): MutableList<Instruction> {
        val instructionsList = mutableListOf<Instruction>()

        for ((idx, step) in recipe.parsedInstructions.withIndex()) {
            // Steps are numbered from 1, so index 0 becomes StepNumber(1).
            instructionsList.add(StepNumber(idx + 1))

            for (content in step.list) {
                string.clear()
                val allText = getTextFromAllChilds(content)

                if (allText.isNotBlank()) {
                    val instructions =
                        if (content.type == "div") Hint(allText) else TextInstruction(allText)
                    instructionsList.add(instructions)
                }

                // Only direct children of type a are searched, and each of their direct children
                // with the class step-link__image adds one card.
                for (child in content.children) {
                    if (child.type == "a") {
                        for (childOfChild in child.children) {
                            if (childOfChild.attributes?.clazz == "step-link__image")
                                instructionsList.add(
                                    getRedirectRecipeData(
                                        child,
                                        childOfChild
                                    )
                                )
                        }
                    }
                }
            }
            // With 3 steps this adds 3 dividers, and the last is removed below, leaving 2.
            instructionsList.add(Divider())
        }
        // Drop the divider after the last step
        if (instructionsList.isNotEmpty()) {
            instructionsList.removeAt(instructionsList.size - 1)
        }
        return instructionsList
    }

    /**
     * Walks depth first, appending non-blank text nodes and descending into every other node
     * except a, so link text is left out; pieces join without separators, e.g. "Stir " and a span
     * holding "gently" give "Stir gently".
     */
    private fun getTextFromAllChilds(step: Description): String {

        for (content in step.children) {
            if (content.type == "text" && content.text.isNotBlank()) {
                string.append(content.text)
            } else if (content.type != "a") {
                getTextFromAllChilds(content)
            }
        }
        return string.toString()
    }

    private fun getRedirectRecipeData(parent: Description, child: Description): RecipeLink {
        // Keeps the part after the first url(' marker and drops its last 3 characters, e.g.
        // url('img.jpg'); gives img.jpg; without the marker, index 1 throws. A missing title or
        // href becomes an empty string.
        val imageUrl = (child.attributes?.style ?: "").split("url('")[1]
        return RecipeLink(
            image = imageUrl.substring(0, imageUrl.length - 3),
            title = child.attributes?.title ?: "",
            link = parent.attributes?.href ?: ""
        )
    }
}
