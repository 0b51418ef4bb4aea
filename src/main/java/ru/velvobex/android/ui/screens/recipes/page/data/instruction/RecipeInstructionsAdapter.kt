/*
 * Renders a recipe's instructions as a list of mixed rows: step numbers, text, hints, dividers and
 * links to other recipes. As in the ingredient list, getItemViewType returns a layout id that
 * onCreateViewHolder inflates, and bind dispatches on the instruction's type to fill that layout.
 * Text sizes add twice fontScale to a per-kind base, and link rows call redirectAction with their
 * link when tapped.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.instruction

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.loadImageWithCorners

class RecipeInstructionsAdapter(
    private val instructions: List<Instruction>,
    private val fontScale: Float,
    private val redirectAction: (String) -> Unit
) : RecyclerView.Adapter<RecipeInstructionsAdapter.RecipeInstructionsViewHolder>() {

    class RecipeInstructionsViewHolder(itemView: View,
                                       private val fontScale: Float,
                                       private val redirectAction: (String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(instruction: Instruction) {
            // Divider has no branch, so its row keeps the inflated layout as is; types outside the
            // view type mapping never reach here because getItemViewType throws first.
            when (instruction) {
                is Hint -> {
                    bindHint(instruction)
                }
                is StepNumber -> {
                    bindHeader(instruction)
                }
                is RecipeLink -> {
                    bindRedirect(instruction)
                }
                is TextInstruction -> {
                    bindText(instruction)
                }
            }
        }

        private fun bindText(instruction: TextInstruction) {
            with(itemView.findViewById<TextView>(R.id.text)) {
                text = instruction.text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * fontScale)
            }
        }

        private fun bindRedirect(recipeLink: RecipeLink) {
            with(itemView.findViewById<TextView>(R.id.redirect)) {
                text = recipeLink.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * fontScale)
            }
            with(itemView.findViewById<ImageView>(R.id.povarRedirect)) {
                loadImageWithCorners(recipeLink.image, 2)
            }
            // The listener is replaced on each bind, so a recycled holder redirects to the link of
            // the recipe it currently shows.
            itemView.setOnClickListener {
                redirectAction.invoke(recipeLink.link)
            }
        }

        private fun bindHeader(number: StepNumber) {
            with(itemView.findViewById<TextView>(R.id.header)) {
                // Step 3 is shown as "3." at 18 sp plus twice fontScale.
                text = "%s.".format(number.number)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + 2 * fontScale)
            }
        }

        private fun bindHint(instruction: Hint) {
            with(itemView.findViewById<TextView>(R.id.hint)) {
                text = instruction.text
                // Hints use the smallest base size, 10 sp; fontScale 1 gives 12 sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontScale)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeInstructionsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return RecipeInstructionsViewHolder(view, fontScale, redirectAction)
    }

    override fun onBindViewHolder(holder: RecipeInstructionsViewHolder, position: Int) {
        holder.bind(instructions[position])
    }

    override fun getItemCount(): Int = instructions.size

    /**
     * Each instruction type maps to its own layout id, which is also the view type; anything else
     * throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        val instruction = instructions[position]
        return when (instruction) {
            is Hint -> R.layout.item_istruction_hint
            is Divider -> R.layout.item_istruction_divider
            is StepNumber -> R.layout.item_istruction_header
            is RecipeLink -> R.layout.item_istruction_redirect
            is TextInstruction -> R.layout.item_istruction_text
            else -> throw IllegalStateException("пошёл нахуй ок да")
        }
    }

}
