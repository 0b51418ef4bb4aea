/*
 * Holds a note's title and optional link and makes it Parcelable by hand, writing the title and
 * then the link.
 */
package ru.velvobex.android.ui.screens.page

import android.os.Parcel
import android.os.Parcelable

data class Note(
  val title: String,
  val link: String? = null
) : Parcelable {
  
  override fun describeContents(): Int {
    return 0
  }
  
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(link)
  }
  
  companion object CREATOR : Parcelable.Creator<Note> {
    /**
     * Fields are read back in the same order they were written; the title is asserted non-null.
     */
    override fun createFromParcel(parcel: Parcel): Note {
      return Note(
        parcel.readString()!!,
        parcel.readString()
      )
    }
    
    override fun newArray(size: Int): Array<Note?> {
      return arrayOfNulls(size)
    }
  }
}
