/*
 * Shows one flat list of ingredient rows, mixing headers with ingredient entries, with each text
 * scaled by one font value. getItemViewType picks a layout resource per item, and that id doubles
 * as the view type, so onCreateViewHolder inflates it directly and onBindViewHolder then calls the
 * binder that matches that layout. Plain and described ingredients are split by whether the
 * description is empty, and both methods test it the same way so that layout and binder stay
 * paired.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.ingredient

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.setMargins

/**
 * fontSize is an offset added, times two, onto each base sp size; fontSize 1 turns the 10 sp
 * ingredient text into 12 sp.
 */
class RecipeIngredientsAdapter(
    private val ingredients: List<Ingredient>,
    private val fontSize: Float
) : RecyclerView.Adapter<RecipeIngredientsAdapter.RecipeIngredientsViewHolder>() {
    class RecipeIngredientsViewHolder(
        private val fontSize: Float,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            Log.d("FontScale", "font = $fontSize")
        }
        fun bindHeader(ingredient: RecipeIngredientHeader) {
            with(itemView.findViewById<TextView>(R.id.header_title)) {
                text = ingredient.title
                // Headers start at 16 sp, so fontSize 0.5 gives 17 sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 + 2 * fontSize)
            }
        }

        fun bindActiveTime(ingredient: RecipeIngredient) {
            with(itemView.findViewById<TextView>(R.id.ingredient_dose)) {
                text = ingredient.dose
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontSize)
            }
            with(itemView.findViewById<TextView>(R.id.ingredient_title)) {
                text = ingredient.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontSize)
            }
            with(itemView.findViewById<TextView>(R.id.ingredient_description)) {
                text = ingredient.description
                // GONE leaves no gap; onBindViewHolder only sends non-empty descriptions here, so
                // in practice this row shows the description.
                visibility =
                    if (ingredient.description.isNotEmpty()) View.VISIBLE else View.GONE
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontSize)
            }
        }

        fun bindIngredient(ingredient: RecipeIngredient, isLastElement: Boolean) {
            with(itemView.findViewById<TextView>(R.id.ingredient_dose)) {
                text = ingredient.dose
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontSize)
            }
            with(itemView.findViewById<TextView>(R.id.ingredient_title)) {
                text = ingredient.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontSize)
                // Only the final row of the list drops its divider and gets fixed margins set on
                // the title.
                if (isLastElement) {
                    itemView.findViewById<View>(R.id.ingredient_divider).visibility = View.GONE
                    (this).setMargins(left = 14, top = 0, right = 15, bottom = 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeIngredientsViewHolder {
        return RecipeIngredientsViewHolder(
            fontSize,
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecipeIngredientsViewHolder, position: Int) {
        val ingredient = ingredients[position]
        when (ingredient) {
            is RecipeIngredient -> {
                // This must test the description the same way getItemViewType does, or a binder
                // would look up views that are absent from the inflated layout.
                if (ingredient.description.isNotEmpty()) {
                    holder.bindActiveTime(ingredient)
                } else {
                    holder.bindIngredient(ingredient, position == ingredients.size - 1)
                }
            }
            is RecipeIngredientHeader -> {
                holder.bindHeader(ingredient)
            }
        }
    }

    /**
     * Returns a layout resource id as the view type; any item that is neither a RecipeIngredient
     * nor a RecipeIngredientHeader throws here, before binding is reached.
     */
    override fun getItemViewType(position: Int): Int {
        val ingredient = ingredients[position]
        return when (ingredient) {
            is RecipeIngredient -> if (ingredient.description.isEmpty()) R.layout.item_ingredient else R.layout.item_ingredient_active
            is RecipeIngredientHeader -> R.layout.item_ingredient_header
            else -> throw IllegalStateException("пошёл нахуй")
        }
    }

    override fun getItemCount(): Int = ingredients.size

}
