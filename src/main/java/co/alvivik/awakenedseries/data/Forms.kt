/*
 * Defines the request bodies that Gson turns into JSON for form posts and PATCHes, plus the reply
 * types parsed back from Zoho and from the token endpoint.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

// Bodies of the form posts and record PATCHes: each is sent as {"data":{fields}}, with the field
// names that Zoho Creator gives them. Member, Course, Content_Tag, Item and Contest_Participant
// hold record IDs.

class ContestVotePostResponse(member: String, contestParticipant: String) {
    /**
     * Only data is a property. The constructor arguments are not kept as fields, so Gson writes
     * just this map, and the same holds for every body below.
     */
    val data = mapOf("Member" to member, "Contest_Participant" to contestParticipant)
}

class UnlockCourseUserPostResponse(member: String, course: String) {
    val data = mapOf("Member" to member, "Course" to course)
}

class UnlockTagUserPostResponse(member: String, contentTag: String) {
    val data = mapOf("Member" to member, "Content_Tag" to contentTag)
}

class MemberPostResponse(name: String, email: String) {
    val data = mapOf("Name" to name, "Email" to email)
}

class MemberCoursePostResponse(member: String, course: String) {
    val data = mapOf("Member" to member, "Course" to course)
}

class MemberTagPostResponse(member: String, contentTag: String) {
    val data = mapOf("Member" to member, "Content_Tag" to contentTag)
}

class ItemTrackPostResponse(member: String, item: String) {
    val data = mapOf("Member" to member, "Item" to item)
}

class MemberOfferIdPostResponse(offerId: String) {
    /**
     * The tests send this with updateMemberOfferId to set a member record's Offer_ID.
     */
    val data = mapOf("Offer_ID" to offerId)
}

class ItemTrackUpdateResponse(status: String) {
    /**
     * Sent with updateItemTrack, it changes only the Status field of a track record.
     */
    val data = mapOf("Status" to status)
}

/** The answer to a form post or a PATCH: Zoho's code (3000 on success), its message and the record's ID. */
data class PostResponse(val code: Int, val message: String?, val data: Record?) {
    /**
     * data may be null in a reply. The tests read data!!.id only after a write they expect to
     * succeed.
     */
    data class Record(@SerializedName("ID") val id: String)
}

/**
 * accessToken is nullable, and AccessTokenAuthenticator treats null as a failed refresh and lets
 * the 401 through.
 */
data class TokenResponse(@SerializedName("access_token") val accessToken: String?)
