/*
 * Declares the icon glyphs of a custom icon font for the Iconify library, each pairing a constant
 * with its character code in the font. LhIconsModule hands all of these constants to Iconify
 * together with the font file. Iconify then resolves an icon by the string from key() and draws
 * the glyph from character().
 */
package ru.velvobex.android.utils.lhIconFontManager

import com.joanzapata.iconify.Icon

/**
 * Character codes are private-use code points that must match glyphs in fonts/lhicons.ttf; a code
 * with no glyph in that font draws nothing useful.
 */
enum class LhIcons(val character: Char) : Icon {
    default_cat('\ue963'),

    editorial('\ue95c'),
    delete('\ue956'),

    video('\ue933'),
    advice('\ue934'),
    android('\ue935'),
    books('\ue936'),
    brousers('\ue937'),
    business('\ue938'),
    diy('\ue939'),
    economy('\ue93a'),
    edu('\ue93b'),
    films('\ue93c'),
    food('\ue93d'),
    gadgets('\ue93e'),
    games('\ue93f'),
    health('\ue940'),
    holidays('\ue941'),
    inspiration('\ue942'),
    ios('\ue943'),
    life('\ue944'),
    macos('\ue945'),
    motivation('\ue946'),
    music('\ue947'),
    photo('\ue948'),
    podcast('\ue949'),
    productivity('\ue94a'),
    relations('\ue94b'),
    rest('\ue94c'),
    spotr('\ue94d'),
    surviving('\ue94e'),
    technology('\ue94f'),
    tests('\ue950'),
    top_months('\ue951'),
    top_week('\ue952'),
    top_year('\ue953'),
    training('\ue954'),
    travels('\ue955'),
    web_services('\ue957'),
    windows('\ue958'),
    work('\ue959'),
    working_places('\ue95a'),

    logo('\ue92e'),

    news('\ue961'),
    shopping('\ue962'),
    krossvordy('\ue964'),

    arrow_up('\uea3a'),
    arrow_down('\uea3e'),

    google_plus('\uea8b'),
    facebook('\uea90'),
    twitter('\uea96'),

    windowsstore('\ueac2'),
    chromewebstore('\uead9'),

    pravo('\ue965'),

    vk('\ue920'),

    settings('\ue91f'),
    send('\ue91e'),
    selected_bookmark('\ue91d'),
    search('\ue91c'),
    search_small('\ue91b'),
    reply('\ue91a'),
    reply_arrow('\ue919'),
    profile('\ue918'),
    list('\ue917'),
    ios_export('\ue916'),
    ios_back('\ue915'),
    home('\ue914'),
    fb('\ue913'),
    exit('\ue912'),
    delete_on_button('\ue911'),
    close_small('\ue910'),
    close_big('\ue90f'),
    cheked('\ue90e'),
    bookmark_outline('\ue90c'),
    bookmark_outline_big('\ue90b'),
    bookmark('\ue90d'),
    android_up('\ue90a'),
    android_to('\ue909'),
    android_share('\ue908'),

    android_link('\ue904'),

    android_complein('\ue908'),

    android_edit('\ue900'),

    android_delete('\ue900'),

    android_back('\ue900'),

    more('\ue921')
    ;

    /**
     * Iconify matches icons by key, so underscores in constant names become hyphens; for example,
     * top_week has the key "top-week", written in text as {top-week}. Renaming a constant changes
     * its key.
     */
    override fun key() = name.replace('_', '-')

    override fun character() = character
}
