package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.CourseLesson
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
            // There is no HttpException branch, so a 404 is reported as an error here, not as an
            // empty list.
            val response = request.await()
            // If the cast fails, the catch below publishes it as an error.
            contentData.value = Content.success((response.courseLessonList as MutableList<CourseLesson>).toList())
        }catch (e: Throwable){
            UtilMethods.printStackTrace(e)
            contentData.value = Content.error(e)
        }
    }
}
