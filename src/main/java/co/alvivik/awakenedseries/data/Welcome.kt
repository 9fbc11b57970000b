/*
 * Models welcome screen records from a report reply. filterList keeps only those whose Status
 * equals "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Welcome(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Welcome>): List<Welcome> = list.filter { it.status == "Active" }
    }
}

data class WelcomeResponse(@SerializedName("data") val welcomeItems: List<Welcome>)
