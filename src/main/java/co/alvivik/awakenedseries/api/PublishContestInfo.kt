/*
 * Awaits a contest info Call and publishes loading, then the response's info list unfiltered, an
 * empty list on HTTP 404, or the error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ContestInfo
import co.alvivik.awakenedseries.data.ContestInfoResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun publishContestInfo(
    request: Call<ContestInfoResponse>,
    contentData: MutableLiveData<Content<*>>
){
    try {
        contentData.value = Content.loading()
        val response = request.await()
        // toList copies infoList, so observers get a list separate from the response object.
        contentData.value = Content.success(response.infoList.toList())
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        if (e.code() == 404) contentData.value = Content.success(listOf<ContestInfo>())
        else contentData.value = Content.error(e)
    } catch (t: Throwable) {
        // Any non-HTTP failure, including network errors, ends in an error state.
        UtilMethods.printStackTrace(t)
        contentData.value = Content.error(t)
    }
}
