/*
 * Creates the audio Call from the query options; publishAudios then awaits it and sets
 * LiveData.value, so it runs on the main dispatcher.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.loadAudios(options: Map<String, String>, contentData: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchAudios(options)
    withContext(Dispatchers.Main) {
        publishAudios(request, contentData)
    }
}
