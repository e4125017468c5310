/*
 * Shows EDB hot searches in a horizontal strip. Each list passed to setData starts with a
 * non-clickable "hot search" title item; loadHotSearchData follows it with up to five keywords,
 * named in Chinese or English according to the app language. Clicking a keyword opens
 * EdbDetailNewActivity with an EDBTreeItemEx built from the keyword's code and name. If the user
 * is not logged in, it shows a login dialog instead. Empty data hides the view.
 */
package windinfo.android.bussiness.edb.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.StringRes2
import app.login.LoginManager2
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import windinfo.android.bussiness.edb.EdbDetailNewActivity
import windinfo.android.bussiness.edb.domain.model.EDBTreeItem
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx
import windinfo.android.bussiness.search.model.HotSearch4EDBJsonBean
import windinfo.android.bussiness.search.view.HotSearchHorizontalScrollView
import windinfo.android.bussiness.search.view.HotSearchHorizontalScrollView.HotSearchItem
import windinfo.android.bussiness.search.view.HotSearchHorizontalScrollView.OnHotSearchClickListener

/**
 * 宏观数据 EDB 关键词热搜控件
 * 关键词点击事件：直接进入EDB详情页面，无需重新搜索
 * 热搜项包含 "热搜" 标题和热搜关键字
 */
class EDBHotSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HotSearchHorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Until loadHotSearchData runs, the data holds only the title item.
     */
    init {
        setHotSearchClickListener(EdbHotSearchClickListener(context))

        // 热搜item集合
        val hotSearchItems: ArrayList<HotSearchItem> = ArrayList()

        // 第一种热搜：标题
        val searchItem = HotSearchItem()
        searchItem.setClickable(false)
        searchItem.setName(ResourceUtils2.getString(StringRes2.hot_search))
        hotSearchItems.add(searchItem)

        // 供UI展示
        this.setData(hotSearchItems)
    }

    /**
     * Each call builds a new list, starting with the title, and passes it to setData.
     */
    fun loadHotSearchData(jsonBean: HotSearch4EDBJsonBean) {
        try {
            //数据为空，隐藏关键词区域
            if (ListUtils.isEmpty(jsonBean.dataList)) {
                hideView()
                return
            }

            // 热搜item集合
            val hotSearchItems: ArrayList<HotSearchItem> = ArrayList()

            // 第一种热搜：标题 热搜
            val searchItem = HotSearchItem()
            searchItem.setClickable(false)
            searchItem.setName(ResourceUtils2.getString(StringRes2.hot_search))
            hotSearchItems.add(searchItem)

            // 第二种：热搜关键词
            //EDB热搜 最多展示5个
            val count: Int = jsonBean.dataList.size.coerceAtMost(5)
            for (item in jsonBean.dataList.subList(0, count)) {
                val searchItem4 = HotSearchItem()
                val searchItemName: String =
                    if (AppLanguageUtils.isChinese()) item.name else item.enName
                searchItem4.setName(searchItemName)
                searchItem4.setCode(item.code)
                ListUtils.add(hotSearchItems, searchItem4)
            }

            // 供UI展示
            this.setData(hotSearchItems)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBHotSearchView", e)
        }
    }



    /**
     * Keeps the view's Context, which is used both for the login dialog and to start the detail
     * activity.
     */
    private class EdbHotSearchClickListener(private val context: Context) :
        OnHotSearchClickListener {
        override fun onHotSearchClick(model: HotSearchItem) {
            try {

                //热搜标题，忽略点击
                if (!model.isClickable()) {
                    return
                }
                // If the user is not logged in, the login dialog is shown with an empty callback
                // and the navigation is dropped. After logging in, the user has to tap the keyword
                // again.
                if (!LoginManager2.getInstance()
                        .isLoggedIn()
                ) {
                    LoginManager2.getInstance().showLoginDialog(
                        context, 8
                    ) { _ -> //nothing
                    }
                    return
                }
                val intent = Intent(
                    context,
                    EdbDetailNewActivity::class.java
                )
                // The detail page receives the item under the "item" extra key. It carries only
                // the code and name of the hot-search entry.
                val item: EDBTreeItem = EDBTreeItemEx()
                item.code = model.getCode()
                item.name = model.getName()
                intent.putExtra("item", item)
                context.startActivity(intent)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBHotSearchView\$1", e)
            }
        }
    }

    fun hideView() {
        try {
            // Calls from threads other than the main thread post themselves to this view and run
            // again on the main thread, where visibility is changed.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                post {
                    try {
                        hideView()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBHotSearchView", e)
                    }
                }
            } else {
                visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBHotSearchView", e)
        }
    }
}
