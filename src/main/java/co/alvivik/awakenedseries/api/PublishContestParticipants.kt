/*
 * Awaits a contest participant Call and publishes loading, the participant list, an empty list on
 * HTTP 404, or an error; unlike audios and categories, nothing is filtered.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ContestParticipant
import co.alvivik.awakenedseries.data.ContestParticipantResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun publishContestParticipants(
    request: Call<ContestParticipantResponse>,
    contentData: MutableLiveData<Content<*>>
){
    try {
        // Loading is published before awaiting, so observers see it while the request runs.
        contentData.value = Content.loading()
        val response = request.await()
        contentData.value = Content.success(response.participantList.toList())
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // await throws HttpException for non-2xx replies; only 404 maps to an empty success.
        if (e.code() == 404) contentData.value = Content.success(listOf<ContestParticipant>())
        else contentData.value = Content.error(e)
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        contentData.value = Content.error(t)
    }
}
