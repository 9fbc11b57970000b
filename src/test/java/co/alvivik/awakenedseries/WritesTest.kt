package co.alvivik.awakenedseries

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.api.APIService
import co.alvivik.awakenedseries.api.fetchContestVotesInto
import co.alvivik.awakenedseries.api.fetchItemTracks
import co.alvivik.awakenedseries.api.fetchMember
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ContestVotePostResponse
import co.alvivik.awakenedseries.data.ItemTrackPostResponse
import co.alvivik.awakenedseries.data.ItemTrackUpdateResponse
import co.alvivik.awakenedseries.data.MemberCoursePostResponse
import co.alvivik.awakenedseries.data.MemberOfferIdPostResponse
import co.alvivik.awakenedseries.data.MemberPostResponse
import co.alvivik.awakenedseries.data.MemberTagPostResponse
import co.alvivik.awakenedseries.data.PostResponse
import co.alvivik.awakenedseries.data.UnlockCourseUserPostResponse
import co.alvivik.awakenedseries.data.UnlockTagUserPostResponse
import com.google.gson.JsonParser
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.await

/** Each form post or PATCH changes what a later read, or the stand-in, holds. */
class WritesTest : StandInTest() {

    /**
     * Runs one service call built by the lambda and returns the ID of the record it created or
     * patched. A reply without data throws here.
     */
    private fun send(call: APIService.() -> Call<PostResponse>) = drive { repository.thisApiCorService.call().await() }.data!!.id

    /**
     * Returns the IDs of the members matching the criteria, which are URL-encoded into the options
     * map.
     */
    private fun members(criteria: String) =
        readIds(MutableLiveData<Content<*>>()) { repository.fetchMember(mapOf("criteria" to URLEncoder.encode(criteria, "UTF-8")), it) }

    /**
     * Returns the IDs of the item tracks matching the criteria, encoded the same way as in
     * members.
     */
    private fun tracks(criteria: String) =
        readIds(MutableLiveData<Content<*>>()) { repository.fetchItemTracks(mapOf("criteria" to URLEncoder.encode(criteria, "UTF-8")), it) }

    /** A form that no report of the layer reads: the stand-in holds the posted fields under the form's name. */
    private fun checkStored(form: String, fields: String, call: APIService.() -> Call<PostResponse>) {
        start("{}")
        val id = send(call)
        val expected = JsonParser.parseString(fields).asJsonObject.apply { addProperty("ID", id) }
        assertEquals(listOf(expected), server.records(form))
    }

    @Test
    fun addContestVote() {
        start("{}")
        val id = send { addContestVote(ContestVotePostResponse("7", "8")) }
        // The vote's ID must be the only one the contest votes read now returns.
        assertEquals(listOf(id), readIds(MutableLiveData<Content<*>>()) { repository.fetchContestVotesInto(emptyMap(), it) })
    }

    @Test fun addCourseUser() = checkStored("unlocked_course_user", """{"Member":"7","Course":"8"}""") { addCourseUser(UnlockCourseUserPostResponse("7", "8")) }
    @Test fun addTagUser() = checkStored("unlocked_tag_user", """{"Member":"7","Content_Tag":"8"}""") { addTagUser(UnlockTagUserPostResponse("7", "8")) }
    @Test fun addMemberCourse() = checkStored("member_course", """{"Member":"7","Course":"8"}""") { addMemberCourse(MemberCoursePostResponse("7", "8")) }
    @Test fun addMemberTag() = checkStored("member_tag", """{"Member":"7","Content_Tag":"8"}""") { addMemberTag(MemberTagPostResponse("7", "8")) }

    @Test
    fun addMember() {
        start("{}")
        val id = send { addMember(MemberPostResponse("Ann", "ann@example.com")) }
        // Both fields must match, so a post that dropped or renamed either one would return no
        // IDs.
        assertEquals(listOf(id), members("(Name==\"Ann\"&&Email==\"ann@example.com\")"))
    }

    @Test
    fun addItemTrack() {
        start("{}")
        val id = send { addItemTrack(ItemTrackPostResponse("7", "8")) }
        // The track is found by its Member and Item values, the two fields ItemTrackPostResponse
        // sends.
        assertEquals(listOf(id), tracks("(Member==\"7\"&&Item==\"8\")"))
    }

    @Test
    fun updateMember() {
        // Member 2 has no Email, so only a patched record 1 can match the new Name and Email.
        start("""{"Members_Report":[{"ID":"1","Name":"Ann","Email":"ann@example.com"},{"ID":"2","Name":"Bo"}]}""")
        send { updateMember("1", MemberPostResponse("Ann Lee", "lee@example.com")) }
        assertEquals(listOf("1"), members("(Name==\"Ann Lee\"&&Email==\"lee@example.com\")"))
    }

    @Test
    fun updateMemberOfferId() {
        start("""{"Members_Report":[{"ID":"1"},{"ID":"2"}]}""")
        // Only record 2 is patched, and neither record starts with an Offer_ID, so a match can
        // come only from the PATCH.
        send { updateMemberOfferId("2", MemberOfferIdPostResponse("40")) }
        assertEquals(listOf("2"), members("(Offer_ID==\"40\")"))
    }

    @Test
    fun updateItemTrack() {
        start("""{"Tracks_Report":[{"ID":"1","Status":"Started"},{"ID":"2","Status":"Started"}]}""")
        // Both tracks start as Started. After the PATCH, only record 1 has Status Done.
        send { updateItemTrack("1", ItemTrackUpdateResponse("Done")) }
        assertEquals(listOf("1"), tracks("(Status==\"Done\")"))
    }
}
