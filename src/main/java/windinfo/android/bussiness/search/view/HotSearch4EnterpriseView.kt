/*
 * Shows a horizontal strip of enterprise hot searches, fed by a StockSearchViewModel kept in the
 * host FragmentActivity's ViewModelStore, so views in the same activity share it. Each constructor
 * disables the scroll bar, registers an observer with the activity as lifecycle owner, installs
 * the click handler and asks the view model for enterprise hot searches. Each emission either
 * hides the view when there is nothing to show or rebuilds the items through populate. The stored
 * observer is removed while the view is detached and registered again when it is reattached.
 */
package windinfo.android.bussiness.search.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selmetix.log.log1.Logger
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.StringRes2
import windinfo.android.bussiness.search.model.EnterpriseHotSearchJsonBean
import windinfo.android.bussiness.search.view.HotSearchHorizontalScrollView.HotSearchItem
import windinfo.android.bussiness.search.view.HotSearchHorizontalScrollView.OnHotSearchClickListener
import windinfo.android.bussiness.search.viewmodel.StockSearchViewModel
import windinfo.android.wfc.enterprise.activity.WFCMainActivity

//热门搜索
class HotSearch4EnterpriseView : HotSearchHorizontalScrollView {
    /**
     * Initialized after the superclass constructor runs and before any constructor body, so
     * context is set; if context is not a FragmentActivity, the cast throws during construction.
     */
    @JvmField
    val viewModel = ViewModelProvider(
        (context as FragmentActivity).viewModelStore,
        ViewModelProvider.NewInstanceFactory()
    ).get(StockSearchViewModel::class.java)

    /**
     * Kept so the attach and detach callbacks add and remove the same instance that the
     * constructor registered.
     */
    private var hotSearchObserver: Observer<EnterpriseHotSearchJsonBean?>? = null

    //目前始终返回null
    val listener: HotSearchListener?
        get() {
            return null
        }


    //热搜点击监听的回调接口
    interface HotSearchListener {
    }

    fun setListener(hotSearchListener: HotSearchListener?) {
    }

    constructor(context: Context) : super(context) {
        horizontalScrollBarEnabled = false
        // The activity, not this view, is the lifecycle owner; the observer is removed while the
        // view is detached from its window and added again when it is attached.
        observeHotSearch(
            Observer { t: EnterpriseHotSearchJsonBean? ->
                try {
                    //没有数据时隐藏
                    if (t == null || ListUtils.isEmpty(t.dataList)) {
                        // Nothing in this class sets visibility back to VISIBLE, so a later
                        // non-empty emission fills the items of a view that stays GONE.
                        hideSafely()
                    } else {
                        populate(t)
                    }
                } catch (e: Throwable) {
                    // Exceptions from hiding or populating are logged here, so a bad emission
                    // never reaches the caller of the observer.
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$1",
                        e
                    )
                }
            })
        setHotSearchClickListener(object : OnHotSearchClickListener {
            override fun onItemClick(hotSearchItem: HotSearchItem) {
                try {
                    // Only the trailing item built by populate carries this id, so this branch
                    // fires for the "more" entry alone.
                    if (hotSearchItem.getId() == "more") {
                        //点击更多按钮，直接跳转到WFCMainActivity
                        val intent =
                            Intent(getContext(), WFCMainActivity::class.java)
                        getContext().startActivity(intent)
                    } else {
                        // For any other item this only reads listener, which returns null, so the
                        // click has no further effect.
                        listener
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$2",
                        e
                    )
                }
            }
        })
        // Each constructed instance issues its own request; the observer registered above receives
        // the result when it is published.
        viewModel.requestEnterpriseHotSearch()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        horizontalScrollBarEnabled = false
        observeHotSearch(
            Observer { t: EnterpriseHotSearchJsonBean? ->
                try {
                    //没有数据时隐藏
                    if (t == null || ListUtils.isEmpty(t.dataList)) {
                        hideSafely()
                    } else {
                        populate(t)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$1",
                        e
                    )
                }
            })
        setHotSearchClickListener(object : OnHotSearchClickListener {
            override fun onItemClick(hotSearchItem: HotSearchItem) {
                try {
                    if (hotSearchItem.getId() == "more") {
                        //点击更多按钮，直接跳转到WFCMainActivity
                        val intent =
                            Intent(getContext(), WFCMainActivity::class.java)
                        getContext().startActivity(intent)
                    } else {
                        listener
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$2",
                        e
                    )
                }
            }
        })
        viewModel.requestEnterpriseHotSearch()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        horizontalScrollBarEnabled = false
        observeHotSearch(
            Observer { t: EnterpriseHotSearchJsonBean? ->
                try {
                    //没有数据时隐藏
                    if (t == null || ListUtils.isEmpty(t.dataList)) {
                        hideSafely()
                    } else {
                        populate(t)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$1",
                        e
                    )
                }
            })
        setHotSearchClickListener(object : OnHotSearchClickListener {
            override fun onItemClick(hotSearchItem: HotSearchItem) {
                try {
                    if (hotSearchItem.getId() == "more") {
                        //点击更多按钮，直接跳转到WFCMainActivity
                        val intent =
                            Intent(getContext(), WFCMainActivity::class.java)
                        getContext().startActivity(intent)
                    } else {
                        listener
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.search.view.HotSearch4EnterpriseView\$2",
                        e
                    )
                }
            }
        })
        viewModel.requestEnterpriseHotSearch()
    }

    /**
     * Builds a leading non-clickable label, then one item per non-null hot word, then a "more"
     * item. For example, hot words "A", null, "B" give four items: label, "A", "B", "more". The
     * dataList!! dereference relies on the observer's null and empty check; a null list would
     * throw and be logged here.
     */
    fun populate(t: EnterpriseHotSearchJsonBean) {
        try {
            val itemList = ArrayList<HotSearchItem>()
            val now = HotSearchItem()
            now.setClickable(false)
            now.setText(ResourceUtils2.getString(StringRes2.hot_search))
            ListUtils.add(itemList, now)
            for (it in t.dataList!!) {
                val hotWord = it.hotWord
                if (hotWord != null) {
                    val hotSearchItem = HotSearchItem()
                    hotSearchItem.setText(hotWord)
                    ListUtils.add(itemList, hotSearchItem)
                }
            }
            val end = HotSearchItem()
            end.setText(ResourceUtils2.getString(StringRes2.more))
            end.setId("more")
            ListUtils.add(itemList, end)
            setData(itemList)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.view.HotSearch4EnterpriseView", e)
        }
    }

    /**
     * The activity, not this view, is passed as owner, so automatic removal follows the activity's
     * lifecycle rather than the view's.
     */
    private fun observeHotSearch(observer: Observer<EnterpriseHotSearchJsonBean?>) {
        hotSearchObserver = observer
        viewModel.getEnterpriseHotSearch().observe((context as FragmentActivity), observer)
    }

    /**
     * Registers the stored observer again after onDetachedFromWindow removed it; on the first
     * attach it is already registered from construction.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hotSearchObserver?.let {
            viewModel.getEnterpriseHotSearch().observe((context as FragmentActivity), it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a detached view from receiving updates while the activity is still alive.
        hotSearchObserver?.let { viewModel.getEnterpriseHotSearch().removeObserver(it) }
    }

    //不在主线程时切回主线程再隐藏
    private fun hideSafely() {
        try {
            // Off the main thread, post queues the call on the view's UI thread, where the
            // recursive call takes the else branch and sets GONE.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                post {
                    hideSafely()
                }
            } else {
                visibility = GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.search.view.HotSearch4EnterpriseView", e)
        }
    }
}
