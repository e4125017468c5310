/*
 * Panel listing function-search matches for a search text. updateSearchResults queries
 * SearchDataSource for apps and thematic data and hides the panel when both are empty. Otherwise
 * it builds SearchItems, filtering apps by login state and naming thematic entries in Chinese or
 * English. It then shows the panel, hands the text and list to the inner FunctionSearchRecycleView
 * and records a tracking event. The constructors start hidden, and show and hide change visibility
 * through AsyncRunner rather than inline.
 */
package windinfo.android.bussiness.search.view

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import appinfo.AppUtil
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import app.event.EventNames
import login.LoginManager2
import app.ids.LayoutRes2
import app.ids.ViewIds
import runner.AsyncRunner
import app.config.ListUtils
import windinfo.android.bussiness.search.FunctionSearchRecycleView
import windinfo.android.bussiness.search.SearchDataSource
import windinfo.android.bussiness.search.SearchItem

/**
 * 功能搜索自定义view
 */

class FunctionSearchView : LinearLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            LayoutRes2.view_function_search,
            this
        )
        hide()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            LayoutRes2.view_function_search,
            this
        )
        hide()
    }

    /**
     * 更新搜索结果
     * @param searchText 搜索文本
     */
    fun updateSearchResults(searchText: String) {
        try {
            val foundApps = SearchDataSource.searchApps(searchText)
            val foundThematicData = SearchDataSource.searchThematicData(searchText)
            // Both empty hides and returns early, so no tracking event is sent.
            if (ListUtils.isEmpty(foundApps) && ListUtils.isEmpty(foundThematicData)) {
                hide()
                return
            }
            val data: MutableList<SearchItem> = ArrayList()
            for (app in foundApps) {
                val item = SearchItem()
                item.name = app.name
                val needLoginApps = listOf("922603250156", "922603250157", "922603250158", "922601750023", "922603250169")
                // When logged in, apps whose id is in needLoginApps are left out.
                if (LoginManager2.getInstance().isLoggedIn && ListUtils.contains(needLoginApps, app.id)) {
                    continue
                }
                // When logged out, app id "922603250158" is left out unless
                // AppUtil.isSpecialEdition() is true.
                if (!LoginManager2.getInstance().isLoggedIn && TextUtils.equals(app.id, "922603250158") && !AppUtil.isSpecialEdition()) {
                    continue
                }
                ListUtils.add(data, item)
            }
            for (thematicData in foundThematicData) {
                val item = SearchItem()
                // Chinese locale uses title, any other language uses enName.
                item.name = if (AppLanguageUtils.isChinese()) thematicData.title else thematicData.enName
                ListUtils.add(data, item)
            }
            show()
            // If the recycle view is not found, the panel is shown but receives no text or data.
            findViewById<FunctionSearchRecycleView>(ViewIds.functionRecycleView)?.apply {
                setSearchText(searchText)
                setDataList(data)
            }
            // Sent on every update that reaches this point.
            UserActionTracker.track(EventNames.functionSearchClickResult)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 隐藏监听布局
     */
    fun hide() {
        try {
            // Visibility goes through AsyncRunner with start(0) instead of being set directly on
            // the calling thread.
            AsyncRunner.dispatch { message: Message ->
                try {
                    this@FunctionSearchView.visibility = View.GONE
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }.start(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 显示监听布局
     */
    fun show() {
        try {
            // Same dispatch path as hide, so the two stay consistent.
            AsyncRunner.dispatch { message: Message ->
                try {
                    this@FunctionSearchView.visibility = View.VISIBLE
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }.start(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    companion object {
        private const val TAG = "windinfo.android.bussiness.search.view.FunctionSearchView"
    }
}
