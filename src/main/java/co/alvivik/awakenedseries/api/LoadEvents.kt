/*
 * Fetches events for the given query options, passes them through Event.filterList and posts
 * loading, then the filtered list or an error, to the LiveData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Event
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.loadEvents(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<List<Event>>>
) {
    val request = thisApiCorService.fetchEvents(options)
    // Runs on the main dispatcher; await suspends rather than blocks, so the thread stays free
    // while the request is in flight.
    withContext(Dispatchers.Main) {
        try {
            contentData.postValue(Content.loading())
            val eventResponse = request.await()
            val eventList = Event.filterList(eventResponse.eventList as MutableList<Event>)
            // toList copies the filtered result, so the posted value does not change if the source
            // list is modified later.
            contentData.postValue(Content.success(eventList.toList()))
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 is treated as an empty result.
            if(e.code() == 404) {
                contentData.postValue(Content.success(emptyList()))
            } else {
                contentData.postValue(Content.error(e))
            }
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            contentData.postValue(Content.error(e))
        }
    }

}
