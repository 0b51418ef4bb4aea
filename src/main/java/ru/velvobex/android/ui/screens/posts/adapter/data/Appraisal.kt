/*
 * Holds an appraisal prompt whose three display strings are read by position from its Questions
 * value's texts, starting at Never.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import ru.velvobex.android.components.appraisal.Questions

class Appraisal {
    val id: Int = 0
    var question: Questions = Questions.Never

    /**
     * Each getter needs texts to hold at least three entries, indexed 0, 1 and 2.
     */
    val question_2: String
        get() = question.texts[0]

    val agree: String
        get() = question.texts[1]

    val cancel: String
        get() = question.texts[2]
}
