/*
 * Fetches item-track info for the query options and posts loading, then the info list or an error,
 * to the LiveData; unlike events and galleries, the list is not filtered.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ItemTrackInfo
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.loadItemTrackInfo(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<List<ItemTrackInfo>>>
) {
    val request = thisApiCorService.fetchItemTrackInfo(options)
    // await suspends here, so running on the main dispatcher does not block it during the request.
    withContext(Dispatchers.Main) {
        try {
            contentData.postValue(Content.loading())
            val infoResponse = request.await()
            val infoList = infoResponse.infoList as MutableList<ItemTrackInfo>
            contentData.postValue(Content.success(infoList.toList()))
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 is treated as an empty result.
            if(e.code() == 404) {
                contentData.postValue(Content.success(emptyList()))
            } else {
                contentData.postValue(Content.error(e))
            }
        } catch (e: Throwable) {
            // Any failure other than an HTTP error, such as a lost connection or a parse failure,
            // is posted as an error with no empty-list fallback.
            UtilMethods.printStackTrace(e)
            contentData.postValue(Content.error(e))
        }
    }
}
