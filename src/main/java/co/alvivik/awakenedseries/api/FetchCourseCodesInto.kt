/*
 * Fetches course codes and posts them to the given LiveData on the main thread: first loading,
 * then the list or the error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

// Function to fetch course codes and fill data into MutableLiveData
suspend fun APIRepository.fetchCourseCodesInto(
    options: Map<String, String>,
    contentData: MutableLiveData<Content<*>>
) {
    val request = thisApiCorService.fetchCourseCodes(options)
    withContext(Dispatchers.Main) {
        try {
            contentData.value = Content.loading()
            val response = request.await()
            // Unlike the contest fetches, codeList is posted without toList, so observers receive
            // the response's own list object.
            contentData.value = Content.success(response.codeList)
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 counts as no codes and gives an empty success. Every other HTTP status posts
            // an error.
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
