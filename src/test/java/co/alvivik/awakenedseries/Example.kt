package co.alvivik.awakenedseries

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.api.fetchMember
import co.alvivik.awakenedseries.api.loadAudios
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.MemberPostResponse
import java.io.File
import java.net.URLEncoder
import org.junit.Test
import retrofit2.await

/**
 * Starts the stand-in with stubs/example-data.json and runs a report read, a form post and a PATCH
 * through the layer, printing what each publishes. Run it with `mvn -q test -Dtest=Example`.
 */
class Example : StandInTest() {

    @Test
    fun run() {
        start(File("stubs/example-data.json").readText())
        val service = repository.thisApiCorService

        // A report read: loading, then the audios that are Active.
        val audios = MutableLiveData<Content<*>>()
        audios.observeForever { println("audios: $it") }
        // drive runs the read on an IO thread and pumps the main looper, so the observer sees each
        // published value.
        drive { repository.loadAudios(emptyMap(), audios) }

        // A form post: the stand-in gives the new member its ID.
        val added = drive { service.addMember(MemberPostResponse("Bo Park", "bo@example.com")).await() }
        println("addMember: $added")

        // A PATCH of that member, read back by a report fetch with criteria.
        val updated = drive { service.updateMember(added.data!!.id, MemberPostResponse("Bo Park", "bo.park@example.com")).await() }
        println("updateMember: $updated")
        val members = MutableLiveData<Content<*>>()
        members.observeForever { println("members with the new email: $it") }
        val criteria = mapOf("criteria" to URLEncoder.encode("(Email==\"bo.park@example.com\")", "UTF-8"))
        drive { repository.fetchMember(criteria, members) }
    }
}
