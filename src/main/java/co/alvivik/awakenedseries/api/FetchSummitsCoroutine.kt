/*
 * Creates the summit request with the given options, then on the main thread lets
 * FetchSummitsResultCoroutine run it and write each stage into contentData.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Summit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchSummitsCoroutine(
    private val repository: APIRepository,
    private val options: Map<String, String>,
    val contentData: MutableLiveData<Content<List<Summit>>>
) {
    //메인 작업 메소드
    suspend fun invokeSuspend() {
        val request = repository.thisApiCorService.fetchSummits(options)
        //결과 처리는 메인 쓰레드에서 수행
        withContext(Dispatchers.Main) {
            // Runs here because LiveData's value setter must be called on the main thread.
            FetchSummitsResultCoroutine(this@FetchSummitsCoroutine, request)
                .invokeSuspend()
        }
    }
}
