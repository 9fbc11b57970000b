/*
 * Awaits an already built course request and posts loading, then the list passed through
 * Course.filterList, or an error, into contentData. There is no dispatcher switch, so callers must
 * invoke it on the main thread, where LiveData.value may be set.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Course
import co.alvivik.awakenedseries.data.CourseResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

// Fills contentData with the filtered course list returned by the request
suspend fun fetchCoursesContent(
    contentData: MutableLiveData<Content<*>>,
    request: Call<CourseResponse>
) {
    try {
        contentData.value = Content.loading()
        val response = request.await()
        // filterList receives the response list cast to MutableList. A failed cast ends in the
        // Throwable branch as an error.
        contentData.value = Content.success(
            Course.filterList(response.courseList as MutableList<Course>).toList()
        )
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // A 404 becomes an empty course list instead of an error.
        if (e.code() == 404) {
            contentData.value = Content.success(emptyList<Course>())
        } else {
            contentData.value = Content.error(e)
        }
    }catch (e: Throwable){
        UtilMethods.printStackTrace(e)
        contentData.value = Content.error(e)
    }
}
