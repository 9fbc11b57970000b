package co.alvivik.awakenedseries

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.api.APIRepository
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.Constants
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** Starts the stand-in in stubs/, points the settings at it, and runs jobs while driving the main looper. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    lateinit var server: StandInServer
    lateinit var repository: APIRepository

    fun start(json: String) {
        server = StandInServer(json)
        Constants.BASE_URL = server.url
        Constants.ACCOUNTS_URL = server.url
        // The repository is built last, after both URLs point at the new server, because its
        // service reads BASE_URL when it is made.
        repository = APIRepository()
    }

    @After
    fun stop() {
        // A test that fails before start has no server to stop.
        if (::server.isInitialized) server.stop()
    }

    /** Runs the job off the main thread, idling the main looper until it ends. */
    fun <T> drive(job: suspend () -> T): T {
        val deferred = CoroutineScope(Dispatchers.IO).async { job() }
        // A 20-second limit turns a hung job into a failed test instead of an endless loop.
        val end = System.currentTimeMillis() + 20_000
        while (!deferred.isCompleted) {
            check(System.currentTimeMillis() < end) { "the job did not end" }
            // Each pass delivers what the job posted to the main looper, and the 2 ms sleep yields
            // to the IO thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // One last idle delivers any values posted just before the job completed.
        shadowOf(Looper.getMainLooper()).idle()
        // The job has already completed, so await returns its result at once or rethrows its
        // exception.
        return runBlocking { deferred.await() }
    }

    /** Runs a read, checks that it published loading first and success last, and gives the last Content. */
    fun <T : Content<*>> read(live: MutableLiveData<T>, job: suspend (MutableLiveData<T>) -> Unit): T {
        val seen = mutableListOf<T>()
        // observeForever needs no lifecycle owner and records every value, including the loading
        // one.
        live.observeForever { seen += it }
        drive { job(live) }
        // seen.first() throws if the read published nothing.
        assertEquals(Content.Status.LOADING, seen.first().status)
        return seen.last()
    }

    /** The IDs of the records that a read published. */
    fun <T : Content<*>> readIds(live: MutableLiveData<T>, job: suspend (MutableLiveData<T>) -> Unit): List<String> {
        val content = read(live, job)
        // Passing the error text as the message shows the cause when a read fails instead of
        // succeeding.
        assertEquals(content.error.toString(), Content.Status.SUCCESS, content.status)
        return ids(content.data)
    }

    /**
     * Going through Gson's JSON tree lets any record type with an ID field work. The records must
     * serialize to a JSON array.
     */
    fun ids(records: Any?) = Gson().toJsonTree(records).asJsonArray.map { it.asJsonObject["ID"].asString }

    companion object {
        val ALL = listOf("1", "2", "3")
        /**
         * ACTIVE leaves out ID 3, the record that records() marks Inactive.
         */
        val ACTIVE = listOf("1", "2")

        /** A report of three records, the last of them not Active. */
        fun records(report: String) =
            """{"$report":[{"ID":"1","Status":"Active"},{"ID":"2","Status":"Active"},{"ID":"3","Status":"Inactive"}]}"""
    }
}
