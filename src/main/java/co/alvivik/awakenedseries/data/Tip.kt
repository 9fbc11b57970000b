/*
 * Models tip records from a report reply. filterList keeps only the ones whose Status equals
 * "Active" and drops a null Status.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Tip(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Tip>): List<Tip> = list.filter { it.status == "Active" }
    }
}

data class TipResponse(@SerializedName("data") val tipList: List<Tip>)
