/*
 * Status for a list screen; the private constructor limits values to the shared companion
 * instances and to error() results.
 */
package ru.velvobex.logic.domain

data class ListStatus private constructor(val status: Status, val msg: String? = null) {


	companion object {
		val INIT = ListStatus(Status.INIT)
		val EMPTY = ListStatus(Status.EMPTY)
		val SUCCESS = ListStatus(Status.SUCCESS)
		val UPDATE = ListStatus(Status.UPDATE)
		val BOTTOM_LOAD = ListStatus(Status.BOTTOM_LOAD)
        val FULL = ListStatus(Status.FULL)
        val EMPTY_FOLDER = ListStatus(Status.EMPTY_FOLDER)
		val FOLDER_LOADING = ListStatus(Status.FOLDER_LOADING)
		val RECIPE_LOADING = ListStatus(Status.RECIPE_LOADING)
		val ERROR = ListStatus(Status.ERROR)


        /**
         * Equality compares status and msg, so error(null) equals ERROR but error("x") does not.
         */
        fun error(msg: String?): ListStatus {
			return ListStatus(Status.ERROR, msg)
		}
	}

}
