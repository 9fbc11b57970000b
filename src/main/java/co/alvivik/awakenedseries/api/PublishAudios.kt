/*
 * Awaits an audio Call and reports its progress through LiveData: a loading state first, then a
 * filtered list on success, an empty list on HTTP 404, or an error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Audio
import co.alvivik.awakenedseries.data.AudioResponse
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun publishAudios(request: Call<AudioResponse>, contentData: MutableLiveData<Content<*>>) {
    try {
        // Set before awaiting so observers see loading while the request is in flight.
        contentData.value = Content.loading()
        val response = request.await()
        //Filter the audio list before publishing it
        contentData.value = Content.success(
            Audio.filterList(response.audioList as MutableList<Audio>).toList()
        )
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // A missing resource counts as an empty result, not an error.
        if (e.code() == 404) contentData.value = Content.success(listOf<Audio>())
        else contentData.value = Content.error(e)
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        contentData.value = Content.error(t)
    }
}
