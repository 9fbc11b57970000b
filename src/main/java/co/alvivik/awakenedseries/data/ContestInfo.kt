/*
 * Gson model of a contest info report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ContestInfo(@SerializedName("ID") val id: String)

data class ContestInfoResponse(@SerializedName("data") val infoList: List<ContestInfo>)
