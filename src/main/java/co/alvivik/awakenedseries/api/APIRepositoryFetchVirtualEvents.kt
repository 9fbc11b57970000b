/*
 * Requests virtual events from the API service and drives the supplied LiveData through loading
 * and then one outcome. Only the request creation runs on the caller's dispatcher; awaiting,
 * filtering and every state update happen on the main thread, as setting a LiveData value demands.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.VirtualEvent
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

internal suspend fun APIRepository.fetchVirtualEvents(options: Map<String, String>?, contentData: MutableLiveData<Content<List<VirtualEvent>>>) {
    val request = thisApiCorService.fetchVirtualEvents(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            contentData.value = Content.success(VirtualEvent.filterList(response.eventList as MutableList<VirtualEvent>).toList())
        } catch (ex: HttpException) {
            UtilMethods.printStackTrace(ex)
            // A missing resource means there is simply nothing to show
            if (ex.code() == 404) {
                contentData.value = Content.success(listOf())
            } else {
                // Any other status code, for example 401 or 500, is passed on as an error holding
                // the HttpException.
                contentData.value = Content.error(ex)
            }
        } catch (ex: Throwable) {
            UtilMethods.printStackTrace(ex)
            contentData.value = Content.error(ex)
        }
    }
}
