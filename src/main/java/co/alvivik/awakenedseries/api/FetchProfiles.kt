/*
 * Builds the profiles call from the query options, then lets loadProfiles run it and post loading,
 * success or error states to contentData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchProfiles(
    options: HashMap<String, String>,
    contentData: MutableLiveData<Content<List<Profile>>>,
) {
    val request = thisApiCorService.fetchProfiles(options)
    // loadProfiles assigns LiveData.value directly, which is only allowed on the main thread, so
    // the switch must come before the call.
    withContext(Dispatchers.Main) {
        //Load the result.
        contentData.loadProfiles(request)
    }
}
