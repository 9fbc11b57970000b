/*
 * Exercises the error and threading behavior shared by the reads, using the items and tracks
 * reads: a token refresh after a 401, a refused refresh, an empty report, an unreadable body and a
 * posted value that waits for the main looper.
 */
package co.alvivik.awakenedseries

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.api.AuthInterceptor
import co.alvivik.awakenedseries.api.fetchCourseLessonsInto
import co.alvivik.awakenedseries.api.fetchItems
import co.alvivik.awakenedseries.api.itemTracksContent
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.Constants
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubs.StandInServer

/** The branches that every job rests on: the token refresh, 404, other errors, unreadable bodies, postValue. */
class RulesTest : StandInTest() {

    /**
     * Reads items and returns the last Content published, after read has asserted that loading
     * came first.
     */
    private fun items() = read(MutableLiveData<Content<*>>()) { repository.fetchItems(emptyMap(), it) }

    @Test
    fun aRequestWithoutATokenGetsOneAndIsRetried() {
        start(records("Items_Report"))
        // Clearing the token makes the first request go out bare, so a success proves that the
        // 401, refresh and retry path ran.
        AuthInterceptor.accessToken = null
        assertEquals(ALL, ids(items().data))
        // server.tokens must hold only the token now stored in AuthInterceptor.
        assertEquals(setOf(AuthInterceptor.accessToken), server.tokens)
    }

    @Test
    fun aRefusedTokenRequestOrARefusedRetryEndsInA401Error() {
        start(records("Items_Report"))
        // A refused token request makes the authenticator return null, so the 401 becomes the
        // published error.
        Constants.ACCOUNTS_URL = server.url + "/refused"
        assertEquals(401, (items().error as HttpException).code())

        // A token from another accounts host is refused too: the retry is not answered again.
        val otherAccounts = StandInServer("{}")
        try {
            Constants.ACCOUNTS_URL = otherAccounts.url
            assertEquals(401, (items().error as HttpException).code())
            // otherAccounts.tokens must hold one entry: a single refresh, not one for each 401.
            assertEquals(1, otherAccounts.tokens.size)
        } finally {
            otherAccounts.stop()
        }
    }

    @Test
    fun aReportWithNoRecordsPublishesAnEmptyList() {
        start("{}")
        assertEquals(emptyList<String>(), readIds(MutableLiveData<Content<*>>()) { repository.fetchCourseLessonsInto(emptyMap(), it) })
    }

    @Test
    fun aBodyThatCannotBeReadPublishesAnError() {
        // An object where Gson expects the ID string makes parsing throw JsonSyntaxException,
        // which is published as the error.
        start("""{"Items_Report":[{"ID":{"not":"a string"}}]}""")
        assertTrue(items().error is JsonSyntaxException)
    }

    @Test
    fun aPostedValueArrivesOnlyOnceTheMainLooperRuns() {
        start(records("Tracks_Report"))
        val live = MutableLiveData<Content<*>>()
        // The read runs on IO and posts its value, so nothing has arrived yet when it returns.
        runBlocking(Dispatchers.IO) { itemTracksContent(repository.thisApiCorService.fetchItemTracks(emptyMap()), live) }
        assertNull(live.value)
        // Idling the main looper delivers the queued value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ALL, ids(live.value!!.data))
    }
}
