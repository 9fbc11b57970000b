/*
 * Runs one article request and reports its progress to a LiveData as loading, then as success with
 * the article list or as an error.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Article
import co.alvivik.awakenedseries.data.ArticleResponse
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun publishArticles(request: Call<ArticleResponse>, contentData: MutableLiveData<Content<*>>) {
    try {
        // Assigning value is a main-thread-only LiveData call, so this function must run on the
        // main thread.
        contentData.value = Content.loading()
        // await throws HttpException for a non-2xx reply, which the first catch handles.
        val response = request.await()
        contentData.value = Content.success(response.articleList.toList())
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        // A 404 means no articles, so observers get an empty list instead of an error.
        if (e.code() == 404) contentData.value = Content.success(listOf<Article>())
        else contentData.value = Content.error(e)
    } catch (t: Throwable) {
        // Any other failure, such as an unreachable host or an unreadable body, is published as
        // the error.
        UtilMethods.printStackTrace(t)
        contentData.value = Content.error(t)
    }
}
