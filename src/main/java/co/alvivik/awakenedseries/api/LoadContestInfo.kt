/*
 * Creates the contest info Call from the query options; publishContestInfo awaits it and assigns
 * LiveData.value, so it runs on the main dispatcher.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.loadContestInfo(options: Map<String, String>, contentData: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchContestInfo(options)
    withContext(Dispatchers.Main) {
        publishContestInfo(request, contentData)
    }
}
