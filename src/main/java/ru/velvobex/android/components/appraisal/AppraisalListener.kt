/*
 * Two callbacks for an appraisal prompt: closing it and subscribing to push.
 */
package ru.velvobex.android.components.appraisal

interface AppraisalListener {
    fun closeAppraisal()

    fun subscribePush()
}
