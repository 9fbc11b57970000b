/*
 * Creates the course category Call from the query options and passes it to publishCategories on
 * the main dispatcher, because publishing assigns LiveData.value.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.loadCategories(options: Map<String, String>, contentData: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchCourseCategories(options)
    withContext(Dispatchers.Main) {
        publishCategories(request, contentData)
    }
}
