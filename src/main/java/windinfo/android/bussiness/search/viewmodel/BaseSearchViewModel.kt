/*
 * Base for search screens that hold hot-search suggestions and search history in LiveData.
 * Subclasses supply requestHotSearch, which fills suggestions, and getHistoryKey, which names the
 * CommDao entry where history is stored. refreshHistory reads that entry through loadHistory and
 * posts it; clearHistory blanks the entry and posts an empty list. Each *View getter returns the
 * same object as its plain getter.
 */
package windinfo.android.bussiness.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selmetix.db.CommDao
import com.selmetix.log.log1.Logger

import app.config.ListUtils

abstract class BaseSearchViewModel : ViewModel() {

    private val suggestions = MutableLiveData<List<Any>>()
    /**
     * An alias of suggestions, not a copy, so a value posted through either getter reaches
     * observers of both.
     */
    private val suggestionsView = suggestions
    private val history = MutableLiveData<List<Any>>()
    private val historyView = history

    fun getSuggestionsView(): MutableLiveData<List<Any>>? {
        return try {
            suggestionsView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
            null
        }
    }

    fun getSuggestions(): MutableLiveData<List<Any>>? {
        return try {
            suggestions
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
            null
        }
    }

    fun getHistoryView(): MutableLiveData<List<Any>>? {
        return try {
            historyView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
            null
        }
    }

    fun getHistory(): MutableLiveData<List<Any>>? {
        return try {
            history
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
            null
        }
    }


    abstract fun requestHotSearch()

    fun refreshHistory() {
        try {
            // Posts null when nothing is stored, and an empty list after clearHistory.
            history.postValue(loadHistory())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
        }
    }

    /**
     * History is a comma-separated string with the newest entry last. For example, "a,b,,c" yields
     * [c, b, a], because empty pieces are skipped. A missing or empty value returns null.
     */
    open fun loadHistory(): List<Any>? {
        try {
            val cache = CommDao.getInstance().getValueByKey(getHistoryKey())
            if (cache.isNullOrEmpty()) return null

            // Newest entries are stored last, so read them back in reverse
            val result = mutableListOf<Any>()
            val items = cache.split(",")
            for (i in items.indices.reversed()) {
                if (items[i].isNotEmpty()) {
                    ListUtils.addItems(result, items[i])
                }
            }
            return result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
            return null
        }
    }

    open fun clearHistory() {
        try {
            // Stores an empty string rather than removing the key; loadHistory treats that empty
            // string as no history.
            CommDao.getInstance().updateKeyValue(getHistoryKey(), "")
            history.postValue(ArrayList())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.viewmodel.BaseSearchViewModel", e)
        }
    }

    /**
     * CommDao key where this screen's history string is read and written.
     */
    abstract fun getHistoryKey(): String
}
