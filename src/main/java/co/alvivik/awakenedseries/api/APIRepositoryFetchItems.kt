/*
 * Fetches items and reports each stage to a LiveData as Content: loading first, then success with
 * the item list, or an error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Item
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.fetchItems(params: Map<String, String>, result: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchItems(params)
    // await suspends without blocking the main thread, so every assignment to result.value here
    // happens on Main, where LiveData requires it.
    withContext(Dispatchers.Main) {
        try {
            result.value = Content.loading()
            val items = request.await()
            result.value = Content.success(items.itemList)
        }catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // HTTP 404 counts as success with an empty list, so observers see "no items" rather
            // than a failure.
            if(e.code() == 404) result.value = Content.success(emptyList<Item>())
            else result.value = Content.error(e)
        }catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            result.value = Content.error(e)
        }
    }
}
