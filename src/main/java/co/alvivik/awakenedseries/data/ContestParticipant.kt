/*
 * Gson model of a contest participant report reply, with records listed under "data" and keyed by
 * ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ContestParticipant(@SerializedName("ID") val id: String)

data class ContestParticipantResponse(@SerializedName("data") val participantList: List<ContestParticipant>)
