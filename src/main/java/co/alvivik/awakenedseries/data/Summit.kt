/*
 * Models summit records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Summit(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Summit>): List<Summit> = list.filter { it.status == "Active" }
    }
}

data class SummitResponse(@SerializedName("data") val summitList: List<Summit>)
