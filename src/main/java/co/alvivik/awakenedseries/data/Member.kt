/*
 * Gson model of a member report reply: records under "data", each keyed by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Member(@SerializedName("ID") val id: String)

data class MemberResponse(@SerializedName("data") val memberList: List<Member>)
