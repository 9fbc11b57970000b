/*
 * Fetches contest votes into the supplied LiveData, following the same loading, success and error
 * sequence as the participants fetch. An HTTP 404 is treated as an empty result rather than a
 * failure.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

// Function to fetch contest votes and fill data into MutableLiveData
suspend fun APIRepository.fetchContestVotesInto(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<*>>
) {
    val request = thisApiCorService.fetchContestVotes(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            contentData.value = Content.success(response.contestVoteList.toList())
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // HttpException is caught before Throwable so this clause sees status codes first. A
            // 404 posts an empty list, so observers show no votes instead of an error.
            if (e.code() == 404) {
                contentData.value = Content.success(emptyList<Any>())
            } else {
                contentData.value = Content.error(e)
            }
        }catch (e: Throwable){
            // Failures without an HTTP status, such as I/O errors, end up here and are logged and
            // posted as errors.
            UtilMethods.printStackTrace(e)
            contentData.value = Content.error(e)
        }
    }
}
