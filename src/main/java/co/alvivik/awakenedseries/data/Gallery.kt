/*
 * Models gallery records from a report reply. filterList keeps only those whose Status equals
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Gallery>): List<Gallery> = list.filter { it.status == "Active" }
    }
}

data class GalleryResponse(@SerializedName("data") val galleryList: List<Gallery>)
