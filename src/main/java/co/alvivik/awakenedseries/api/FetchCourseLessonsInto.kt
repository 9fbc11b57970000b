/*
 * Loads a course's lessons into the supplied LiveData. All value updates run on the main
 * dispatcher, because LiveData.value must be set on the main thread. Observers see loading, then a
 * read-only copy of the lessons, or an error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.CourseLesson
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

// Function to fetch course lessons and fill data into MutableLiveData
suspend fun APIRepository.fetchCourseLessonsInto(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<*>>
) {
    val request = thisApiCorService.fetchCourseLessons(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            // The cast assumes courseLessonList is a MutableList. If it is not, the
            // ClassCastException is caught by the Throwable branch and posted as an error.
            contentData.value = Content.success((response.courseLessonList as MutableList<CourseLesson>).toList())
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 means the course has no lessons: an empty success list, not an error.
            if (e.code() == 404) {
                contentData.value = Content.success(emptyList<CourseLesson>())
            } else {
                contentData.value = Content.error(e)
            }
        }catch (e: Throwable){
            // Any non-HTTP failure, such as a dropped connection, is logged and reported through
            // Content.error.
            UtilMethods.printStackTrace(e)
            contentData.value = Content.error(e)
        }
    }
}
