/*
 * Creates the article request from the query options, then hands it to publishArticles on the main
 * dispatcher so LiveData is updated there.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.loadArticles(options: Map<String, String>, contentData: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchArticles(options)
    withContext(Dispatchers.Main) {
        publishArticles(request, contentData)
    }
}
