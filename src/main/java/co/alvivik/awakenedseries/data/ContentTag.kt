/*
 * Gson model of a content tag report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class ContentTag(@SerializedName("ID") val id: String)

data class ContentTagResponse(@SerializedName("data") val contentTagList: List<ContentTag>)
