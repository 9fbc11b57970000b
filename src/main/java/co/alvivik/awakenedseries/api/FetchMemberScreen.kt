/*
 * Builds the member-screen request from the query options, then switches to the main thread and
 * passes that request and contentData to fetchMemberScreenResult.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchMemberScreen(
    options: HashMap<String, String>,
    contentData: MutableLiveData<Content<Any>>
) {
    val request = thisApiCorService.fetchMemberScreen(options)
    withContext(Dispatchers.Main) {
        //Load the result.
        fetchMemberScreenResult(contentData as MutableLiveData<Content<*>>, request)
    }
}
