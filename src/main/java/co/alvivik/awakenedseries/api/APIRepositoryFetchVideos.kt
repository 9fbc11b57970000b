/*
 * Retrieves videos via the API service and publishes each stage to the given LiveData: loading,
 * then the filtered list or the failure. Publishing happens inside a main-thread context because
 * LiveData's value setter requires it, while await suspends rather than blocking that thread.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Video
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

internal suspend fun APIRepository.fetchVideos(options: Map<String, String>?, contentData: MutableLiveData<Content<List<Video>>>) {
    val request = thisApiCorService.fetchVideos(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            // Any exception from the cast or the filter lands in the Throwable branch below as an
            // error.
            contentData.value = Content.success(Video.filterList(response.videoList as MutableList<Video>).toList())
        } catch (ex: HttpException) {
            UtilMethods.printStackTrace(ex)
            // A missing resource means there is simply nothing to show
            if (ex.code() == 404) {
                contentData.value = Content.success(listOf())
            } else {
                contentData.value = Content.error(ex)
            }
        } catch (ex: Throwable) {
            UtilMethods.printStackTrace(ex)
            contentData.value = Content.error(ex)
        }
    }
}
