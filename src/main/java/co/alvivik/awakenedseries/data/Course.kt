/*
 * Models course records from a report reply. filterList keeps only those whose Status is exactly
 * "Active" and drops any null Status.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Course(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Course>): List<Course> = list.filter { it.status == "Active" }
    }
}

data class CourseResponse(@SerializedName("data") val courseList: List<Course>)
