package com.selmetix.info.requester

import com.selmetix.info.model.InfoListResponse
import com.selmetix.log.log1.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A news list's requester: a list of repositories (made once, by the subclass) asked together with
 * the list's parameters. When each has answered, the callbacks get one page holding the items of
 * every repository in their order, or, when none answered items, the last error. The page is the
 * first when the "pageno" parameter is absent or 1.
 */
abstract class AbstractListRequester {
    private val callbacks = CopyOnWriteArrayList<ListDataCallback>()
    private var repositories: List<InfoRepository>? = null

    abstract fun createInfoRepositories(repositories: MutableList<InfoRepository>)

    fun addDataCallback(callback: ListDataCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeDataCallback(callback: ListDataCallback) {
        callbacks.remove(callback)
    }

    open fun startRequest(paramsMap: Map<String, Any>) {
        val sources = repositories ?: ArrayList<InfoRepository>().also {
            createInfoRepositories(it)
            repositories = it
        }
        val firstPage = (paramsMap[PARAM_PAGE_NO] ?: FIRST_PAGE).toString() == FIRST_PAGE.toString()
        val answers = arrayOfNulls<List<Any?>>(sources.size)
        var pending = sources.size
        var errorCode = 0
        if (pending == 0) deliver(InfoListResponse(ArrayList(), firstPage), firstPage, errorCode)
        sources.forEachIndexed { index, repository ->
            repository.request(paramsMap) { items, error ->
                val done = synchronized(answers) {
                    answers[index] = items
                    if (items == null) errorCode = error
                    --pending == 0
                }
                if (done) {
                    val response = if (answers.all { it == null }) null
                    else InfoListResponse(answers.flatMap { it.orEmpty() }.toMutableList(), firstPage)
                    deliver(response, firstPage, errorCode)
                }
            }
        }
    }

    private fun deliver(response: InfoListResponse?, firstPage: Boolean, errorCode: Int) {
        for (callback in callbacks) {
            try {
                if (response != null) callback.onDataCallback(response) else callback.onError(firstPage, errorCode)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(AbstractListRequester::class.java.name, e)
            }
        }
    }

    companion object {
        const val PARAM_PAGE_NO = "pageno"
        const val FIRST_PAGE = 1
    }
}
