/*
 * Loads topics through the API service into a LiveData holder, which goes from loading to success
 * or error. The call is built on the caller's context but awaited and published on the main
 * thread, where LiveData's value setter must run; an HTTP 404 becomes an empty success.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Topic
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

internal suspend fun APIRepository.fetchTopics(options: Map<String, String>?, contentData: MutableLiveData<Content<List<Topic>>>) {
    val request = thisApiCorService.fetchTopics(options)
    withContext(Dispatchers.Main) {
        try {
            // Set before suspending, so observers see loading ahead of the outcome.
            contentData.value = Content.loading()
            val response = request.await()
            contentData.value = Content.success(Topic.filterList(response.topicList as MutableList<Topic>).toList())
        } catch (ex: HttpException) {
            UtilMethods.printStackTrace(ex)
            // A missing resource means there is simply nothing to show
            if (ex.code() == 404) {
                contentData.value = Content.success(listOf())
            } else {
                contentData.value = Content.error(ex)
            }
        } catch (ex: Throwable) {
            UtilMethods.printStackTrace(ex)
            contentData.value = Content.error(ex)
        }
    }
}
