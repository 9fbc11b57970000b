/*
 * Runs one question request and reports its stages into the caller's contentData: loading, then
 * success with the filtered list, or error.
 */
package co.alvivik.awakenedseries.api

import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Question
import co.alvivik.awakenedseries.data.QuestionResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

//수행 단계별 결과를 데이터 바인딩 객체에 전달하는 클래스
class FetchQuestionsResultCoroutine(
    private val coroutine: FetchQuestionsCoroutine,
    private val request: Call<QuestionResponse>
) {
    suspend fun invokeSuspend() {
        try {
            // Set before suspending, so observers see loading for the whole wait.
            coroutine.contentData.value = Content.loading()
            val result = request.await()
            val rtnList = Question.filterList(result.questionList as MutableList<Question>)
            coroutine.contentData.value = Content.success(rtnList.toList())
        } catch (e: HttpException) {
            UtilMethods.printStackTrace(e)
            if (e.code() == 404) {
                coroutine.contentData.value = Content.success(listOf<Question>())
            } else {
                coroutine.contentData.value = Content.error(e)
            }
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            coroutine.contentData.value = Content.error(e)
        }
    }
}
