/*
 * Builds a course request from the query options and hands it, together with the LiveData, to
 * fetchCoursesContent on the main dispatcher.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.loadCourses(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<*>>
) {
    val request = thisApiCorService.fetchCourses(options)
    withContext(Dispatchers.Main) {
        fetchCoursesContent(contentData, request)
    }
}
