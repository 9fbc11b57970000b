/*
 * Gson model of an item report reply: records under "data", each keyed by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Item(@SerializedName("ID") val id: String)

data class ItemResponse(@SerializedName("data") val itemList: List<Item>)
