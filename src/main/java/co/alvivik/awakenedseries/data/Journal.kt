/*
 * Models journal records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Journal(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Journal>): List<Journal> = list.filter { it.status == "Active" }
    }
}

data class JournalResponse(@SerializedName("data") val journalList: List<Journal>)
