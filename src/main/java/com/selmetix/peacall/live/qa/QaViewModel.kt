package com.selmetix.peacall.live.qa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * The live room's questions and answers, as the room's commands bring them: a question (its JSON,
 * keyed by "id"), its answer (the question again, answered), its deletion (its id), and whether the
 * room shows Q&A and lets viewers ask.
 */
class QaViewModel : ViewModel() {

    private val questionMap = LinkedHashMap<String, JSONObject>()
    private val questions = MutableLiveData<List<JSONObject>>(emptyList())
    private val permit = MutableLiveData<Boolean>()
    private val show = MutableLiveData<Boolean>()

    fun questions(): LiveData<List<JSONObject>> = questions

    fun permitQa(): MutableLiveData<Boolean> = permit

    fun showQa(): MutableLiveData<Boolean> = show

    /** Whether the room shows Q&A (showQa), as the wide room's navigation reads it. */
    fun qaFlag(): LiveData<Boolean> = show

    fun addQuestion(msg: String?) {
        put(msg)
    }

    /** The answered question replaces the one of its id. */
    fun answerQuestion(msg: String?) {
        put(msg)
    }

    fun deleteQuestion(id: String?) {
        if (id != null && questionMap.remove(id.trim()) != null) publish()
    }

    private fun put(msg: String?) {
        val question = try {
            JSON.parseObject(msg)
        } catch (e: RuntimeException) {
            null
        } ?: return
        val id = question.getString("id") ?: return
        questionMap[id] = question
        publish()
    }

    private fun publish() {
        questions.postValue(ArrayList(questionMap.values))
    }
}
