/*
 * Awaits a course category Call and reports it through LiveData as loading, then a filtered
 * success list, an empty list for HTTP 404, or an error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.CourseCategory
import co.alvivik.awakenedseries.data.CourseCategoryResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun publishCategories(
    request: Call<CourseCategoryResponse>,
    contentData: MutableLiveData<Content<*>>
) {
    try {
        // Assigning value must happen on the main thread, so loadCategories calls this inside
        // Dispatchers.Main.
        contentData.value = Content.loading()
        val response = request.await()
        //Filter the course category list before publishing it
        contentData.value = Content.success(
            CourseCategory.filterList(response.categoryList as MutableList<CourseCategory>).toList()
        )
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // Other HTTP codes, and any non-HTTP failure such as a failed list cast, become error
        // states.
        if (e.code() == 404) contentData.value = Content.success(listOf<CourseCategory>())
        else contentData.value = Content.error(e)
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        contentData.value = Content.error(t)
    }
}
