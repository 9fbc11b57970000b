/*
 * Gson model of a track info report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ItemTrackInfo(@SerializedName("ID") val id: String)

data class ItemTrackInfoResponse(@SerializedName("data") val infoList: List<ItemTrackInfo>)
