/*
 * Gson model of a member content screen report reply, with records under "data", each keyed by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class MemberContentScreen(@SerializedName("ID") val id: String)

data class MemberContentResponse(@SerializedName("data") val infoList: List<MemberContentScreen>)
