/*
 * Models audio records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Audio(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Audio>): List<Audio> = list.filter { it.status == "Active" }
    }
}

data class AudioResponse(@SerializedName("data") val audioList: List<Audio>)
