/*
 * Models event records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Event>): List<Event> = list.filter { it.status == "Active" }
    }
}

data class EventResponse(@SerializedName("data") val eventList: List<Event>)
