/*
 * Gson model of a profile report reply: records under "data", each keyed by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Profile(@SerializedName("ID") val id: String)

data class ProfileResponse(@SerializedName("data") val profileList: List<Profile>)
