/*
 * Runs one tag request and reports its stages into the caller's contentData: loading, then success
 * with the tag list as received, or error.
 */
package co.alvivik.awakenedseries.api

import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ContentTag
import co.alvivik.awakenedseries.data.ContentTagResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

//수행 단계별 결과를 데이터 바인딩 객체에 전달하는 클래스
class FetchTagsResultCoroutine(
    private val coroutine: FetchTagsCoroutine,
    private val request: Call<ContentTagResponse>
) {
    suspend fun invokeSuspend() {
        try {
            coroutine.contentData.value = Content.loading()
            val result = request.await()
            // The response list is passed on as it is, with no filtering or copying.
            coroutine.contentData.value = Content.success(result.contentTagList)
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            if (e.code() == 404) {
                coroutine.contentData.value = Content.success(listOf<ContentTag>())
            } else {
                coroutine.contentData.value = Content.error(e)
            }
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            coroutine.contentData.value = Content.error(e)
        }
    }
}
