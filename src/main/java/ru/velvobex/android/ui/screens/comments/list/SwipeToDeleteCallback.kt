/*
 * Item-touch handler for a RecyclerView that allows only leftward swipes and no dragging. A
 * finished swipe passes the row's adapter position to the onSwiped lambda, which the owner sets.
 * While the row moves left, onChildDraw paints a divider-coloured strip and an accent-tinted reply
 * icon in the exposed space. It then calls the base class, which moves the row itself.
 */
package ru.velvobex.android.ui.screens.comments.list

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R

class SwipeToDeleteCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var background: ColorDrawable? = null
    private var icon: Drawable? = null

    /**
     * Defaults to a no-op, so a swipe has no effect until the owner assigns a handler.
     */
    var onSwiped: (Int) -> Unit = {}

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag directions are zero in the constructor, so no drag starts and this result is not
        // used for reordering.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        onSwiped.invoke(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // dX is negative only while the row moves left. At rest or when moving right, only the
        // base drawing runs.
        if (dX < 0) {
            background = ColorDrawable(
                ContextCompat.getColor(
                    viewHolder.itemView.context, R.color.colorDivider
                )
            )
            // The strip starts 20 px left of the row's moved edge. For example, right 1080 and dX
            // -300 give left 760.
            background!!.setBounds(
                viewHolder.itemView.right + dX.toInt() - 20,
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom
            )
            background!!.draw(c)

            icon = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.icon_reply_solid)
            icon!!.setColorFilter(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)

            // The icon sits 30 px in from the row's fixed right edge, so it stays still while the
            // row slides over it.
            val iconRight = viewHolder.itemView.right - 30
            val iconLeft = viewHolder.itemView.right - 30 - icon!!.intrinsicWidth

            // Centres the icon vertically. For example, a 100 px row and a 48 px icon give a top
            // offset of 26.
            val iconTop = viewHolder.itemView.top + (viewHolder.itemView.height - icon!!.intrinsicHeight) / 2
            val iconBottom = iconTop + icon!!.intrinsicHeight

            icon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            icon!!.draw(c)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
