/*
 * Models question records from a report reply. filterList keeps only those whose Status is exactly
 * "Active", so a null Status is dropped.
 */
package co.alvivik.awakenedseries.data

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("ID") val id: String,
    @SerializedName("Status") val status: String?
) {
    companion object {
        fun filterList(list: MutableList<Question>): List<Question> = list.filter { it.status == "Active" }
    }
}

data class QuestionResponse(@SerializedName("data") val questionList: List<Question>)
