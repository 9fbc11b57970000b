/*
 * Models course category records from a report reply. filterList keeps only entries whose Status
 * equals "Active", so null or other values are dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class CourseCategory(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<CourseCategory>): List<CourseCategory> = list.filter { it.status == "Active" }
    }
}

data class CourseCategoryResponse(@SerializedName("data") val categoryList: List<CourseCategory>)
