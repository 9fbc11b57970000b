/*
 * Fetches member records and reports loading, then success with the member list, or an error, to a
 * LiveData as Content on the main thread.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Member
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.fetchMember(params: Map<String, String>, result: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchMember(params)
    withContext(Dispatchers.Main) {
        try {
            result.value = Content.loading()
            val response = request.await()
            // Unlike the journal fetch, this publishes the cast list itself and does not copy it
            // with toList.
            result.value = Content.success(response.memberList as MutableList<Member>)
        }catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 is reported as an empty member list, not as an error.
            if(e.code() == 404) result.value = Content.success(emptyList<Member>())
            else result.value = Content.error(e)
        }catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            result.value = Content.error(e)
        }
    }
}
