/*
 * Builds the products call from the query options, then lets loadProducts run it and post loading,
 * success or error states to contentData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchProducts(
    options: HashMap<String, String>,
    contentData: MutableLiveData<Content<List<Product>>>
) {
    val request = thisApiCorService.fetchProducts(options)
    // loadProducts assigns LiveData.value directly, which is only allowed on the main thread, so
    // the switch must come before the call.
    withContext(Dispatchers.Main) {
        //Load the result.
        contentData.loadProducts(request)
    }
}
