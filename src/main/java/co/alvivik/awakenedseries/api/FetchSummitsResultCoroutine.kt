/*
 * Runs one summit request and reports its stages into the caller's contentData: loading, then
 * success with the filtered list, or error.
 */
package co.alvivik.awakenedseries.api

import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Summit
import co.alvivik.awakenedseries.data.SummitResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

//수행 단계별 결과를 데이터 바인딩 객체에 전달하는 클래스
class FetchSummitsResultCoroutine(
    private val coroutine: FetchSummitsCoroutine,
    private val request: Call<SummitResponse>
) {
    suspend fun invokeSuspend() {
        try {
            // Set before suspending, so observers see loading for the whole wait.
            coroutine.contentData.value = Content.loading()
            val result = request.await()
            val rtnList = Summit.filterList(result.summitList as MutableList<Summit>)
            coroutine.contentData.value = Content.success(rtnList.toList())
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            if (e.code() == 404) {
                coroutine.contentData.value = Content.success(listOf<Summit>())
            } else {
                coroutine.contentData.value = Content.error(e)
            }
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            coroutine.contentData.value = Content.error(e)
        }
    }
}
