/*
 * Gson model of an article report reply: records under "data", each with an ID.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Article(@SerializedName("ID") val id: String)

data class ArticleResponse(@SerializedName("data") val articleList: List<Article>)
