/*
 * Holds a post's CSS and JS resource lists, mapped by Gson to the keys css, js and
 * css-custom-native, and converts between that JSON and the object.
 */
package ru.velvobex.logic.network.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class PostStatic(
    @SerializedName("css")
    val css: List<String> = emptyList(),
    @SerializedName("js")
    val js: Map<String, List<String>> = emptyMap(),
    @SerializedName("css-custom-native")
    val customCSS: List<String> = emptyList()
) {
    companion object {
        /**
         * If Gson throws, the error is logged and null is returned.
         */
        fun getFromString(string:String): PostStatic? {
            var ps: PostStatic? = null
            try {
                ps = Gson().fromJson(string, PostStatic::class.java)
            } catch (e: Exception) {
                Log.e(PostStatic::class.java.name, e.message, e)
            }
            return ps
        }
    }
    /**
     * Writes the same three fields under the same JSON keys, so getFromString can read this output
     * back.
     */
    override fun toString(): String {
        return Gson().toJson(PostStatic(
            css = css,
            js = js,
            customCSS = customCSS
        )).toString()
    }


}
