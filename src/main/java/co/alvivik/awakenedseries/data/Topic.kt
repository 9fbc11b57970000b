/*
 * Models topic records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Topic>): List<Topic> = list.filter { it.status == "Active" }
    }
}

data class TopicResponse(@SerializedName("data") val topicList: List<Topic>)
