/*
 * Prints a throwable's stack trace only when BUILD_MODE is 0.
 */
package co.alvivik.awakenedseries.utilities

object UtilMethods {
    fun printStackTrace(e: Throwable) {
        if (Constants.BUILD_MODE == 0) e.printStackTrace()
    }
}
