/*
 * Fetches welcome-screen items from the API service and reports them through a LiveData as
 * loading, then success or error. State changes run on the main thread as LiveData's value setter
 * requires; HTTP errors are split so a 404 yields an empty list, while other failures are logged
 * and surfaced as errors.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Welcome
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

internal suspend fun APIRepository.fetchWelcomeScreen(options: Map<String, String>?, contentData: MutableLiveData<Content<List<Welcome>>>) {
    val request = thisApiCorService.fetchWelcomeScreen(options)
    withContext(Dispatchers.Main) {
        try {
            // Emitted first so observers can show progress while await suspends.
            contentData.value = Content.loading()
            val response = request.await()
            contentData.value = Content.success(Welcome.filterList(response.welcomeItems as MutableList<Welcome>).toList())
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
