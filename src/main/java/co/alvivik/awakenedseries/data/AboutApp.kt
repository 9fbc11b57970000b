/*
 * Gson model of a report reply whose records sit under "data", each keyed by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class AboutApp(@SerializedName("ID") val id: String)

data class AboutAppResponse(@SerializedName("data") val infoList: List<AboutApp>)
