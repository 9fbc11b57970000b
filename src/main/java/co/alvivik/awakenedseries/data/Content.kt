/*
 * Carries a fetch's state to LiveData observers. The factory methods fix which of data and error
 * is set for each status.
 */
package co.alvivik.awakenedseries.data

/**
 * What a fetch publishes: loading while the request runs, then success with the data or error with
 * the throwable.
 */
data class Content<out T>(val status: Status, val data: T?, val error: Throwable?) {

    enum class Status { LOADING, SUCCESS, ERROR }

    companion object {
        /**
         * Content<Nothing> fits any Content<T> slot because T is declared out.
         */
        fun loading(): Content<Nothing> = Content(Status.LOADING, null, null)

        fun <T> success(data: T): Content<T> = Content(Status.SUCCESS, data, null)

        fun error(throwable: Throwable): Content<Nothing> = Content(Status.ERROR, null, throwable)
    }
}
