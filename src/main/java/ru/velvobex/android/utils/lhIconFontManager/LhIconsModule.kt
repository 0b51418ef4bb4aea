/*
 * Tells Iconify to draw every LhIcons glyph from the lhicons.ttf font asset.
 */
package ru.velvobex.android.utils.lhIconFontManager

import com.joanzapata.iconify.IconFontDescriptor

class LhIconsModule : IconFontDescriptor {

    override fun ttfFileName() = "fonts/lhicons.ttf"

    override fun characters() = LhIcons.values()

}
