/*
 * Gson model of a virtual event info report reply, with records under "data", each identified by
 * ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class VirtualEventInfo(@SerializedName("ID") val id: String)

data class VirtualEventInfoResponse(@SerializedName("data") val infoList: List<VirtualEventInfo>)
