/*
 * Models video records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Video>): List<Video> = list.filter { it.status == "Active" }
    }
}

data class VideoResponse(@SerializedName("data") val videoList: List<Video>)
