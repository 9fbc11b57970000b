/*
 * Fetches journals, filters them through Journal.filterList, and reports loading, then success or
 * error, to a LiveData as Content.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Journal
import co.alvivik.awakenedseries.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

suspend fun APIRepository.fetchJournals(params: Map<String, String>, result: MutableLiveData<Content<*>>) {
    val request = thisApiCorService.fetchJournals(params)
    withContext(Dispatchers.Main) {
        try {
            result.value = Content.loading()
            val journals = request.await()
            // If this cast fails, the exception falls to the Throwable catch and is published as
            // an error state.
            val journalList = journals.journalList as MutableList<Journal>
            // toList makes a new list from the filter's output, so observers receive a separate
            // list built from the filtered journals.
            result.value = Content.success(Journal.filterList(journalList).toList())
        }catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            // A 404 becomes success with an empty journal list instead of an error.
            if(e.code() == 404) result.value = Content.success(emptyList<Journal>())
            else result.value = Content.error(e)
        }catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            result.value = Content.error(e)
        }
    }
}
