/*
 * Shared helper that awaits a member-content call and publishes loading, then success with a list
 * copy of infoList, or an error, into the given LiveData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.MemberContentResponse
import co.alvivik.awakenedseries.data.MemberContentScreen
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

/**
 * This helper does not switch dispatchers, so callers must already be on the main thread, because
 * it sets result.value directly.
 */
internal suspend fun fetchMemberScreenResult(result: MutableLiveData<Content<*>>, request: Call<MemberContentResponse>) {
    try {
        result.value = Content.loading()
        val response = request.await()
        result.value = Content.success((response.infoList as MutableList<MemberContentScreen>).toList())
    }catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // Treats 404 as an empty result so observers see no entries instead of a failure.
        if(e.code() == 404) result.value = Content.success(emptyList<MemberContentScreen>())
        else result.value = Content.error(e)
    }catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        result.value = Content.error(e)
    }
}
