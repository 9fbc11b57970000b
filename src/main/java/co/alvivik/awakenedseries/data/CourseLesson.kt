/*
 * Gson model of a course lesson report reply: records under "data", each identified by ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class CourseLesson(@SerializedName("ID") val id: String)

data class CourseLessonResponse(@SerializedName("data") val courseLessonList: List<CourseLesson>)
