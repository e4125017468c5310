/*
 * Abstract base for the limit-up list screens: it ties a lazily created presenter to the fragment
 * lifecycle and turns event bus messages about date, topics and filters into abstract hooks for
 * subclasses. A `visible` flag, set on creation and on hide/show, decides whether pause and resume
 * also reach `onVisible`/`onInvisible`. The required order is: `onActivityCreated` binds the
 * presenter, starts the loads and registers on the bus, and `onDestroy` detaches the presenter and
 * unregisters. Every lifecycle and handler body is wrapped in try/catch that logs the throwable,
 * so no failure here reaches the caller.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import res.StringRes
import app.ids.ViewIds
import com.selmetix.base.RootFragment
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import eventbus.EventBus
import limitup.bean.CurrentDateEvent
import limitup.bean.DateMsgEvent
import limitup.bean.OptionalFilterMsgEvent
import limitup.bean.ReqParamsEvent
import limitup.bean.TodayDateEvent
import limitup.bean.TopicMsgEvent
import limitup.view.LimitUpSeizeView
import presenters.BasePresenter
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventSubscribe as Subscribe
import windinfo.android.bussiness.limitupseizeup.LimitSort
import windinfo.android.bussiness.limitupseizeup.adapter.BaseLimitUpAdapter
import windinfo.android.bussiness.moneyflow.view.HorizontalSlipRecyclerView

/**
 * T is the presenter type whose view is this fragment; row taps arrive through the adapter's
 * `DataCallback`.
 */
abstract class BaseLimitUpFrag<T : BasePresenter<LimitUpSeizeView>> : RootFragment(),
    LimitUpSeizeView, BaseLimitUpAdapter.DataCallback {

    companion object {}

    /**
     * Starts true and changes only when a `CurrentDateEvent` arrives.
     */
    var lastMessageFlag = true
        private set
    /**
     * Set true in `onActivityCreated` and when shown, and false only when hidden; pause does not
     * clear it, so resume can call `onVisible` again.
     */
    private var visible = false
    /**
     * Volatile, so a value written from another thread through `setPermission` is seen by readers
     * on the main thread.
     */
    @Volatile
    private var hasPermission = false


    /**
     * The lazy initializer caches its result even when it is null, so a failed `createPresenter`
     * is logged once and not retried; the later `presenter!!` calls then throw, and their own
     * try/catch logs that.
     */
    val presenter: T? by lazy {
        try {
            createPresenter()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.BaseLimitUpFrag\$mPresenter\$2", e)
            null
        }
    }


    /**
     * Called in `onActivityCreated` right after `presenter.loadInitial()`.
     */
    open fun loadData() {}

    /**
     * byOnResume is true when `onResume` triggers the call and false when `onHiddenChanged` does;
     * `onInvisible` follows the same rule with `onPause`.
     */
    abstract fun onVisible(byOnResume: Boolean)
    abstract fun onInvisible(byOnPause: Boolean)

    abstract fun createPresenter(): T

    abstract fun onDateChanged(date: String?)

    abstract fun onTopicsChanged(topicIdList: MutableList<Int>)

    abstract fun getLayoutId(): Int

    abstract fun onFilterChanged(date: String?, isFilterOptional: Boolean, filterIds: MutableList<String>, topicIds: MutableList<Int>)

    abstract fun onFilterOptionalChanged(filterOptional: Boolean)

    abstract fun onLastFlagChanged(isLast: Boolean)

    /**
     * Read both when registering and when unregistering, so it must return the same value across
     * the fragment's life.
     */
    abstract fun needEventBus(): Boolean


    /**
     * 监听重新登录成功
     */
    open fun refreshAfterLogin() {

    }


    /**
     * 设置权限
     */
    open fun setHasPermission(flag: Boolean) {
        this.hasPermission = flag
    }

    fun isPageVisible(): Boolean = visible


    /**
     * Does nothing when the fragment is not attached to an activity; the single button just closes
     * the dialog.
     */
    fun showExplainDialog(title: String, msg: String) {
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(getString(StringRes.alert_dialog_know), null)
                .create()
                .show()
        }
    }


    /**
     *  处理message
     * @param msg  Message
     */
    override fun handleMessage(msg: Message) = try {
        super.handleMessage(msg)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    /**
     *  获得是否有权限
     *  @param isPermission  是否有权限
     */
    override fun setPermission(isPermission: Boolean) = try {
        // Goes through the open `setHasPermission`, so a subclass override sees every permission
        // update.
        setHasPermission(isPermission)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActMessage(messageEvent: DateMsgEvent) = try {
        onDateChanged(messageEvent.date)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActMessage(messageEvent: TopicMsgEvent) = try {
        onTopicsChanged(messageEvent.topicIds)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActMessage(messageEvent: OptionalFilterMsgEvent) = try {
        onFilterOptionalChanged(messageEvent.flag)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onActMessage(messageEvent: ReqParamsEvent) { try {
        // Only the fragment whose `hashCode()` equals the event type handles it. For example, an
        // event of type 12345 is applied only by the instance with hash 12345, and every other
        // instance ignores it.
        if (messageEvent.type == hashCode()) {
            onFilterChanged(messageEvent.name, messageEvent.isEnabled, messageEvent.filters, messageEvent.ids)
            // The sticky copy is removed only after `onFilterChanged` returns, so it is not
            // replayed on a later registration; if the hook throws, the copy stays.
            val mStickyEvent = EventBus.getDefault().getStickyEvent(ReqParamsEvent::class.java)
            if (mStickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(mStickyEvent)
            }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    } }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLastMessage(messageEvent: CurrentDateEvent) = try {
        // The hook runs before the field is updated, so inside `onLastFlagChanged` the field
        // `lastMessageFlag` still holds the previous value.
        onLastFlagChanged(messageEvent.enabled)
        lastMessageFlag = messageEvent.enabled
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTodayMessage(messageEvent: TodayDateEvent) {
        try {
            messageEvent.value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        }
    }

    /**
     * Registering on the bus comes last, so no event handler runs before the presenter is bound
     * and the loads have started. If the presenter is null, `!!` throws first and the fragment is
     * never registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) { try {
        super.onActivityCreated(savedInstanceState)
        visible = true
        presenter!!.bindLifecycle(lifecycle)
        presenter!!.loadInitial()
        loadData()
        if (needEventBus()) EventBus.getDefault().register(this)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    } }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { try {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 refreshes only when the session reports a login change. The flag is then
        // reset so the refresh runs once per change.
        if (requestCode == 1) {
            if (F5Session.getInstance().isLoginStateChanged()) {
                refreshAfterLogin()
                F5Session.getInstance().setLoginStateChanged(false)
            }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    } }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = try {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied. If inflation fails, the fragment gets no view.
        inflater.inflate(getLayoutId(), null)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        null
    }


    override fun onDestroy() {
        try {
            super.onDestroy()
            // The presenter is detached before unregistering; both steps share one try block, so
            // an exception in `detach()` skips the unregister.
            presenter!!.detach()
            if (needEventBus())EventBus.getDefault().unregister(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        }
    }


    override fun onDestroyView() {
        try {
            // Released while the view still exists; a recreated view inflates a new list.
            this@BaseLimitUpFrag.view?.findViewById<HorizontalSlipRecyclerView>(ViewIds.hrecyclerview)?.release()
            super.onDestroyView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        }
    }


    /**
     * Hide and show always update `visible` and call the hooks with false, whatever the resume
     * state.
     */
    override fun onHiddenChanged(hidden: Boolean) = try {
        if (hidden) {
            visible = false
            onInvisible(false)
        } else {
            visible = true
            onVisible(false)
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    }


    override fun onPause() { try {
        super.onPause()
        // A fragment that is hidden when paused gets neither `onInvisible` here nor `onVisible` on
        // resume, because `visible` is false.
        if (visible) onInvisible(true)

    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    } }


    override fun onResume() { try {
        super.onResume()
        if (visible) onVisible(true)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
    } }


    /**
     * 点击列表的详情
     * @param windCode
     * @param date
     */
    override fun onResult(windCode: String?, date: String?) {
        try {
            // A null windCode ignores the tap; the date is passed on as given, null included.
            windCode?.let { presenter!!.onStockSelected(it, date) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        }
    }


    fun showSortExplain(view: android.view.View?) {
        try {
            // A null view, a tag that is not a `LimitSort`, or a sort with no branch below shows
            // no dialog.
            val sort = view?.tag
            if (sort is LimitSort) {
                when (sort) {
                    LimitSort.MAIN_POWER -> showExplainDialog(getString(StringRes.limit_main_strength_explain_title), getString(StringRes.limit_main_strength_explain))
                    LimitSort.MAIN_GAIN -> showExplainDialog(getString(StringRes.limit_main_profit_explain_title), getString(StringRes.limit_main_profit_explain))
                    LimitSort.MAIN_INFLOW -> showExplainDialog(getString(StringRes.limit_main_in_explain_title), getString(StringRes.limit_main_in_explain))
                    LimitSort.MAIN_DIFF -> showExplainDialog(getString(StringRes.limit_main_divergence_explain_title), getString(StringRes.limit_main_divergence_explain))
                    LimitSort.SUPER_DIFF -> showExplainDialog(getString(StringRes.limit_main_super_diff_explain_title), getString(StringRes.limit_main_super_diff_explain))
                    LimitSort.MAIN_COST -> showExplainDialog(getString(StringRes.limit_main_cost_explain_title), getString(StringRes.limit_main_cost_explain))
                    LimitSort.MAIN_BUY -> showExplainDialog(getString(StringRes.limit_main_buy_times_explain_title), getString(StringRes.limit_main_buy_times_explain))
                    LimitSort.MAIN_SELL -> showExplainDialog(getString(StringRes.limit_main_sell_times_explain_title), getString(StringRes.limit_main_sell_times_explain))
                    LimitSort.MAIN_BUY_CANCEL -> showExplainDialog(getString(StringRes.limit_main_cancel_buy_explain_title), getString(StringRes.limit_main_cancel_buy_explain))
                    LimitSort.MAIN_SELL_CANCEL -> showExplainDialog(getString(StringRes.limit_main_cancel_sell_explain_title), getString(StringRes.limit_main_cancel_sell_explain))
                    LimitSort.MAIN_TIME -> showExplainDialog(getString(StringRes.limit_main_time_explain_title), getString(StringRes.limit_main_time_explain))
                    else -> {
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(BaseLimitUpFrag::class.java.name, e)
        }
    }
}
