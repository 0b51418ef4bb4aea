/*
 * Lays out groups of ingredients, each group in its own row that hosts a nested RecyclerView fed
 * by a RecipeIngredientsAdapter. Every bind creates a fresh inner adapter from that group's list
 * and the shared fontSize.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.ingredient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.setMargins

class RecipeRecyclerIngredientsAdapter(
    private val list: List<List<Ingredient>>,
    private val fontSize: Float
) : RecyclerView.Adapter<RecipeRecyclerIngredientsAdapter.RecipeRecyclerIngredientsViewHolder>() {
    class RecipeRecyclerIngredientsViewHolder(
        private val fontSize: Float,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(ingredients: List<Ingredient>, isLastElement: Boolean) {
            (itemView.findViewById<RecyclerView>(R.id.recycler_ingredients)).apply {
                adapter = RecipeIngredientsAdapter(ingredients, fontSize)
            }
            // Only the last group has its margins set to zero on all sides.
            if (isLastElement) {
                itemView.setMargins(left = 0, top = 0, right = 0, bottom = 0)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecipeRecyclerIngredientsViewHolder {
        return RecipeRecyclerIngredientsViewHolder(
            fontSize,
            LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_ingredient, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecipeRecyclerIngredientsViewHolder, position: Int) {
        // With three groups, only position 2 is passed as last.
        holder.bind(list[position], position == list.size - 1)
    }

    override fun getItemCount(): Int = list.size
}
