/*
 * Shows a note's title, taken from navigation arguments, in a bottom sheet. A link equal to the
 * NO_LINK value means the note has no link. Any other link value gives the title a different color
 * and makes tapping it open that link.
 */
package ru.velvobex.android.ui.screens.page

import android.net.Uri
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.extenstions.getAttributeColor

class NoteBottomSheet
  : BaseBottomSheetDialogFragment(R.layout.layout_bottom_sheet_note) {
  
  companion object {
    const val NO_LINK = "no_link"
  }
  
  private val args: NoteBottomSheetArgs by navArgs()
  
  override fun setBottomSheetViews() {
    // For example, a link of "no_link" picks lh_black_white_color, and any other value picks
    // lh_colorFoldersManagement.
    val nightModeAttr =
      if (args.link == NO_LINK) R.attr.lh_black_white_color
      else R.attr.lh_colorFoldersManagement
    
    view!!.findViewById<TextView>(R.id.title).apply {
      text = args.title
      setTextColor(context.getAttributeColor(nightModeAttr))
    }
  }
  
  override fun setListeners() {
    // This repeats the NO_LINK check in setBottomSheetViews, so a title becomes clickable only
    // when it is also colored as a link.
    if (args.link != NO_LINK) {
      view!!.findViewById<TextView>(R.id.title)
        .apply {
          setOnClickListener {
            OpenLinks.openLink(Uri.parse(args.link), this@NoteBottomSheet.context)
          }
        }
    }
  }
}
