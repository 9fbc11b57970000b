/*
 * Gson model of a contest vote report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ContestVote(@SerializedName("ID") val id: String)

data class ContestVoteResponse(@SerializedName("data") val contestVoteList: List<ContestVote>)
