/*
 * Wraps a banner question, exposing entries 0, 1 and 2 of its texts as body, agree and cancel
 * captions.
 */
package ru.velvobex.android.components.appraisal

class Appraisal {

    val id = 0

    var question: Questions = Questions.Never

    val question_2: String
        get() = this.question.texts[0] as String

    val agree: String
        get() = this.question.texts[1] as String

    val cancel: String
        get() = this.question.texts[2] as String
}
