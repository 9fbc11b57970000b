/*
 * Gson model of a course code report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class CourseCode(@SerializedName("ID") val id: String)

data class CourseCodeResponse(@SerializedName("data") val codeList: List<CourseCode>)
