/*
 * Builds a CSS string that overrides font sizes for article page classes according to the user's
 * font scale. Each size is a fixed pixel base plus twice the scale, rounded to a whole pixel. The
 * rules first give sizes for all widths, then a min-width 768px block gives larger sizes for the
 * same selectors.
 */
package ru.velvobex.android.components.page

import kotlin.math.roundToInt

fun customTextSize(fontScale: Float): String {
    // The scale is added, not multiplied. At fontScale 1.0 every base grows by 2, so base 14
    // becomes 16px. At 1.3 it grows by 2.6, so 14 becomes 16.6 and rounds to 17px.
    val mediumPercentage = fontScale * 2

    val largeFontSize = (32 + mediumPercentage).roundToInt()
    val largeFontSize16 = (24 + mediumPercentage).roundToInt()
    val largeFontSize15 = (20 + mediumPercentage).roundToInt()
    val mediumFontSize15 = (20 + mediumPercentage).roundToInt()
    val mediumFontSize14 = (18 + mediumPercentage).roundToInt()
    val smallFontSize14 = (16 + mediumPercentage).roundToInt()
    val smallFontSize13 = (14 + mediumPercentage).roundToInt()
    val smallFontSize12 = (12 + mediumPercentage).roundToInt()
    val smallFontSize11 = (11 + mediumPercentage).roundToInt()

    val smallFontSize10 = (10 + mediumPercentage).roundToInt()
    // Its base is 8, so at fontScale 1.0 it yields 10px.
    val smallFontSize9 = (8 + mediumPercentage).roundToInt()

    // The 768px block comes after the default rules and uses the same selectors, so at that width
    // it wins by cascade order. Some lines start at column zero, so trimIndent strips no
    // indentation and only drops the blank first and last lines.
    return """
    .single__title {
      font-size: ${mediumFontSize15}px;
    }
    .single__excerpt {
      font-size: ${smallFontSize12}px;
    }
    .post-content {
      font-size: ${smallFontSize13}px;
    }
    .post-content .speech-wrapper .speech {
      font-size: ${smallFontSize12}px;
    }
    .post-content .speech-author.speech-author-wide .name-author {
      font-size: ${smallFontSize13}px;
    }
    .post-content .speech-author.speech-author-wide .about-author {
      font-size: ${smallFontSize9}px;
    }
    .post-content h2 {
      font-size: ${mediumFontSize14}px;
    }
    .post-content h3 {
      font-size: ${smallFontSize13}px;
    } 
    .post-content h4 {
      font-size: ${smallFontSize12}px;
    }
    .post-content p {
      font-size: ${smallFontSize11}px;
    }
    .post-content blockquote.cut p {
      font-size: ${smallFontSize12}px;
    }
    .source-and-cover__source__text {
      font-size: ${smallFontSize10}px;
    }
    .source-and-cover__source__link a {
      font-size: ${smallFontSize10}px;
    }
    .related-block-title {
      font-size: ${smallFontSize14}px;
    }
    .white-box, .blue-box, .yellow-box, .red-box, .green-box, .lightgrey-box, .grey-box, .dark-box {
        font-size: ${smallFontSize11}px;
    }
  @media (max-width: 767px) {
    .post-content ul li, .post-content ol li {
      font-size: ${smallFontSize11}px;
    }
  }
    
@media (min-width: 768px) { 
  .single__excerpt {
    font-size: ${smallFontSize14}px;
  }
  .post-content {
    font-size: ${smallFontSize13}px;
  }
  .single__title {
    font-size: ${largeFontSize}px;
  }
  .post-content .speech-wrapper .speech {
    font-size: ${smallFontSize14}px;
  }
  .post-content .speech-author.speech-author-wide .name-author {
    font-size: ${largeFontSize15}px;
  }
  .post-content .speech-author.speech-author-wide .about-author {
    font-size: ${smallFontSize12}px;
  }
  .post-content h2 {
    font-size: ${largeFontSize16}px;
  }
  .post-content h3 {
    font-size: ${largeFontSize15}px;
    font-weight: 700;
  }
  .post-content p {
    font-size: ${smallFontSize13}px;
  }
  .post-content blockquote {
    font-size: ${smallFontSize14}px;
  }
  .post-content blockquote.cut p {
    font-size: ${smallFontSize14}px;
  }
  .source-and-cover__source__text {
    font-size: ${smallFontSize12}px;
  }
  .source-and-cover__source__link a {
    font-size: ${smallFontSize12}px;
  }
  .related-block-title {
    font-size: ${largeFontSize15}px;
  }
}
  """.trimIndent()
}
