/*
 * Sends the item-tracks request and passes the resulting call and the LiveData holder to
 * itemTracksContent on the main dispatcher.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchItemTracks(params: Map<String, String>, result: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchItemTracks(params)
    // LiveData.value may only be set on the main thread.
    withContext(Dispatchers.Main) {
        itemTracksContent(request, result)
    }
}
