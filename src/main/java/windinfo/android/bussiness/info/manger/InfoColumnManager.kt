package windinfo.android.bussiness.info.manger

import app.config.ConfigStore
import app.config.JsonUtils2
import com.milerix.android.model.NewsTopicModel

/**
 * The news columns the user shows, loaded after login. The user's own order and choice of columns
 * is kept on the device once saved; the default columns come from the news server, which this
 * build has no connection to, so without a saved list a request answers with no columns.
 */
class InfoColumnManager private constructor() {
    @Volatile
    private var lastLoadTime = 0L

    fun load() {
        lastLoadTime = System.currentTimeMillis()
    }

    /**
     * Hands the user's saved columns to callback, or the default columns when none are saved.
     */
    fun requestColumns(callback: (List<NewsTopicModel>) -> Unit) {
        val saved = savedColumns()
        if (saved.isNotEmpty()) {
            callback(saved)
        } else {
            requestDefaultColumns(callback)
        }
    }

    /**
     * Hands the news server's default columns to callback: none, as no server answers.
     */
    fun requestDefaultColumns(callback: (List<NewsTopicModel>) -> Unit) {
        callback(ArrayList())
    }

    /** Keeps list, in its order, as the user's columns. */
    fun saveColumns(list: List<NewsTopicModel>) {
        ConfigStore.getInstance().putString(KEY_COLUMNS, JsonUtils2.toJson(list))
    }

    /** Replaces the saved column of the same code with model; a column not saved is added. */
    fun updateColumn(model: NewsTopicModel) {
        val columns = ArrayList(savedColumns())
        val index = columns.indexOfFirst { it.code == model.code }
        if (index >= 0) {
            columns[index] = model
        } else {
            columns.add(model)
        }
        saveColumns(columns)
    }

    private fun savedColumns(): List<NewsTopicModel> {
        val json = ConfigStore.getInstance().getString(KEY_COLUMNS, null) ?: return emptyList()
        return JsonUtils2.parseArray(json, NewsTopicModel::class.java) ?: emptyList()
    }

    companion object {
        private const val KEY_COLUMNS = "NEWS_COLUMNS"
        private val instance = InfoColumnManager()

        fun getInstance(): InfoColumnManager = instance
    }
}
