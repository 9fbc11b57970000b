/*
 * Runs the contest participants request and publishes its progress into the given LiveData: first
 * loading, then the participant list or an error. Only the posting is moved to the main
 * dispatcher, because LiveData.value may only be set there. The network wait suspends instead of
 * blocking that thread.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

// Function to fetch contest participants and fill data into MutableLiveData
suspend fun APIRepository.fetchContestParticipantsInto(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<*>>
) {
    // This only builds the Retrofit call; nothing is sent until await runs inside the
    // main-dispatcher block.
    val request = thisApiCorService.fetchContestParticipants(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            contentData.value = Content.success(response.participantList.toList())
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            if (e.code() == 404) {
                contentData.value = Content.success(emptyList<Any>())
            } else {
                contentData.value = Content.error(e)
            }
        }catch (e: Throwable){
            UtilMethods.printStackTrace(e)
            contentData.value = Content.error(e)
        }
    }
}
