/*
 * Sends an item-track request and reports it through the given LiveData: loading first, then
 * success with the track list, or an error; the caller builds the Call and chooses the dispatcher.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ItemTrackResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun itemTracksContent(
    request: Call<ItemTrackResponse>,
    contentData: MutableLiveData<Content<*>>
) {
    try {
        contentData.postValue(Content.loading())
        // Suspends until the response arrives; a non-2xx status makes await throw HttpException.
        val trackResponse = request.await()
        contentData.postValue(Content.success(trackResponse.trackList.toList()))
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // A 404 is treated as an empty result.
        if(e.code() == 404) {
            contentData.postValue(Content.success(emptyList<Any>()))
        } else {
            contentData.postValue(Content.error(e))
        }
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        contentData.postValue(Content.error(e))
    }
}
