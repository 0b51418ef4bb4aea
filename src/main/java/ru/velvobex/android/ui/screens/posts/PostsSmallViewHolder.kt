/*
 * Binds one Post to a compact list row: it fills the first term, date, comment count, title and
 * cover image, and routes clicks on the row, term, comments, share and favorite icon to a
 * PostsAdapterListener. The favorite icon state comes from the Realm copy of the post through a
 * read helper, falling back to the bound object. A click on the icon writes the toggled flag back
 * in a Realm transaction, but only after the listener accepts it. Each bind sets visibility, alpha
 * and listeners on both branches, so a recycled row carries nothing over from its previous post.
 */
package ru.velvobex.android.ui.screens.posts

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.realm.Realm

import java.util.Date

import kotlin.io.use

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.logic.extenstions.getDaysDifference
import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.local.db.model.Post

class PostsSmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    /**
     * fontScale feeds the title size. fromFavorite turns off the read dimming, both on click and
     * for posts already marked viewed.
     */
    fun bind(
        post: Post,
        listener: PostsAdapterListener,
        fontScale: Float,
        fromFavorite: Boolean = false
    ) {

        itemView.findViewById<TextView>(R.id.tv_term_first).setOnClickListener{
            listener.openCategorySelected(post.terms[0]?.id?:0, post)
        }
        // An empty term list hides the label. Both branches set visibility because the holder is
        // reused across posts.
        if(post.terms.size > 0){
            itemView.findViewById<TextView>(R.id.tv_term_first).text = post.terms.first()?.name
            itemView.findViewById<TextView>(R.id.tv_term_first).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tv_term_first).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.tv_comments).visibility =
            if (post.blank != 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // When the author equals this literal, the term label is overwritten with the same text
        // and the date is hidden. This runs after the term text is set, so it wins.
        if(post.author == "Партнерский"){
            itemView.findViewById<TextView>(R.id.tv_term_first).text =
                "Партнерский"
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE

        }else{
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
        }

        // Dimming on click matches the styling applied further down to posts already marked
        // viewed, except in the favorites list.
        itemView.setOnClickListener {
            if (!fromFavorite) {
                itemView.findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
            }
            listener.clickItem(post)
        }

        itemView.findViewById<TextView>(R.id.post_item_title).setHtmlText(post.title)
        // Title size grows linearly with fontScale: 0 gives 12sp, 1 gives 14sp and 2 gives 16sp.
        itemView.findViewById<TextView>(R.id.post_item_title).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            12 + (2 * fontScale)
        )
        if (post.viewed && !fromFavorite) {
            itemView.findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
        } else {
            itemView.findViewById<TextView>(R.id.post_item_title).alpha = 1.0f
        }

        val diff = getDaysDifference(post.date, Date())
        println(diff)

        // diff picks the format: 0 shows the time, 1 shows a fixed word, and 2 to 365 show day and
        // month. Anything else adds the year, including gaps over a year and negative differences
        // for dates after now.
        val strDate = when (diff) {
            0 -> {
                post.date.getFormatted("HH:mm")
            }
            1 -> {
                "вчера"
            }
            in 2..365 -> {
                post.date.getFormatted("d MMMM")
            }
            else -> {
                post.date.getFormatted("d MMM yyyy")
            }
        }
        itemView.findViewById<TextView>(R.id.tv_date).text = strDate
        itemView.findViewById<TextView>(R.id.tv_comments).text = post.comments
        itemView.findViewById<TextView>(R.id.post_item_title)
            .setTextColor(itemView.context.getAttributeColor(R.attr.lh_colorText))

        // An empty cover URL hides the image. Otherwise the cover is center-cropped with 2dp
        // rounded corners.
        if (post.postCover != "") {
            itemView.findViewById<ImageView>(R.id.post_image).visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(post.postCover)
                .fitCenter()
                .transform(CenterCrop(), RoundedCorners(2.dpToPx(itemView.context)))
                .into(itemView.findViewById(R.id.post_image))
        } else {
            itemView.findViewById<ImageView>(R.id.post_image).visibility = View.GONE
        }

        if(post.title.contains("Улучшайзер")){
            Log.d("Testik","Проверяем, куда делся рендер, блять. favorite = ${post.favorite}")
        }

        // The icon reflects the stored flag, which can differ from post.favorite when the Realm
        // copy was updated.
        val isFavor = post.updateWithRealm()
        isFavor.renderFavorite()


        itemView.findViewById<ImageView>(R.id.tv_favorite).setOnClickListener{

            // The new value is the inverse of what Realm holds now. If the listener refuses,
            // neither storage nor the icon changes.
            val needSetFavorite = !post.updateWithRealm()

            val canSetFavorite = listener.setFavorite(post, needSetFavorite)

            if(canSetFavorite){
                post.setWithRealm(needSetFavorite)
                needSetFavorite.renderFavorite()
            }

        }

        itemView.findViewById<TextView>(R.id.tv_comments).setOnClickListener {
            listener.clickComment(post)
        }

        itemView.findViewById<ImageView>(R.id.tv_share).setOnClickListener{
            listener.clickShare(post)
        }

    }

    // Reads the stored favorite flag; falls back to this post when it can't be loaded
    private fun Post.updateWithRealm(): Boolean = Realm.getDefaultInstance().use {
        val currentPost = try {
            it.where(Post::class.java)
                .equalTo("id", this.id)
                .findFirst()
        }catch (e: Exception){
            this
        }
        currentPost?.favorite ?: this.favorite
    }

    /**
     * Sets the flag on this post inside the transaction and writes the whole object. The write
     * inserts it when no row with its id exists, or replaces the stored one.
     */
    private fun Post.setWithRealm(needSetFavorite: Boolean) = Realm.getDefaultInstance().use {
        it.executeTransaction {
            this.favorite = needSetFavorite
            it.copyToRealmOrUpdate(this)
        }
    }

    /**
     * The receiver is a non-null Boolean, so exactly one of the two icons is always applied.
     */
    private fun Boolean.renderFavorite(){
        if(this == true) {
            itemView.findViewById<ImageView>(R.id.tv_favorite).setImageResource(
                R.drawable.ic_favorite_active)
        } else if(this == false) {
            itemView.findViewById<ImageView>(R.id.tv_favorite).setImageResource(
                R.drawable.ic_favorite)
        }
    }
}
