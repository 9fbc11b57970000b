/*
 * Gson model of a summit info report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class SummitInfo(@SerializedName("ID") val id: String)

data class SummitInfoResponse(@SerializedName("data") val infoList: List<SummitInfo>)
