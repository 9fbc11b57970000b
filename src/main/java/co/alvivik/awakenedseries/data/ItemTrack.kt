/*
 * Gson model of an item track report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ItemTrack(@SerializedName("ID") val id: String)

data class ItemTrackResponse(@SerializedName("data") val trackList: List<ItemTrack>)
