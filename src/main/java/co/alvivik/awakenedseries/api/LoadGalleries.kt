/*
 * Fetches galleries for the query options, passes them through Gallery.filterList and posts
 * loading, then the filtered list or an error, to the LiveData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Gallery
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.loadGalleries(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<List<Gallery>>>
) {
    val request = thisApiCorService.fetchGalleries(options)
    // Running on the main dispatcher does not block it, because await suspends until the response
    // or a failure arrives.
    withContext(Dispatchers.Main) {
        try {
            // postValue is asynchronous, so if the result is posted before this value is
            // dispatched, observers may see only the final result.
            contentData.postValue(Content.loading())
            val galleriesResponse = request.await()
            val galleryList = Gallery.filterList(galleriesResponse.galleryList as MutableList<Gallery>)
            contentData.postValue(Content.success(galleryList.toList()))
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
