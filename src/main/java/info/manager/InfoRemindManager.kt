/*
 * Drives a single TextView tip above the news list that shows refresh-complete, new-item-count and
 * error messages. Fresh first-page results from the bound InfoRequester record the newest item's
 * time as latestDate and show the refresh-complete text for two seconds. loadRemind then sends
 * that time, along with the caller's parameters, to the repository, whose count comes back through
 * onNewCount. loadRemind does nothing until bindRemindView has been called and latestDate is
 * non-empty. bindRequester is what lets taps and large counts trigger a reload. All view changes
 * are posted onto the TextView, so they run on its UI thread.
 */
package info.manager

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.model.InfoListResponse
import com.selmetix.info.model.WindNewsModel
import com.selmetix.info.requester.InfoRequester
import com.selmetix.info.requester.InfoRequesterCallback
import com.selmetix.infolist.R
import com.selmetix.infolist.requester.InfoRemindPlatformRepository
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import infoevent.RefreshEvent
import app.config.DateUtils2
import app.config.NumberUtils2
import app.config.ResourceUtils2

/**
 * 刷新悬浮框
 */
class InfoRemindManager : InfoRemindPlatformRepository.NewCountCallback {

    /**
     * Shared by all three tips; when null, every show path silently does nothing.
     */
    private var remindView: TextView? = null
    /**
     * Reloaded by taps and by counts above 50; when null, both do nothing.
     */
    private var requester: InfoRequester? = null

    private val repository = InfoRemindPlatformRepository()

    /**
     * May be called off the UI thread, so the count is posted to the view; with no view bound, the
     * count is dropped.
     */
    override fun onNewCount(num: Int) = try {
        remindView?.let { remindView ->
            remindView.post { showNewCount(num, this, remindView) }
        }
        Unit
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    fun bindRequester(requester: InfoRequester) = try {
        this.requester = requester
        requester.addDataCallback(dataCallback)
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    private val dataCallback: InfoRequesterCallback = object : InfoRequesterCallback {
        override fun onDataCallback(response: InfoListResponse) = try {
            // Only live first-page data counts: cached or later pages neither move latestDate nor
            // show the completion tip.
            if (response.firstPage && !response.isCache) {
                // An empty list, or a first item of another type, yields null; latestDate then
                // stays unchanged while the tip below still shows.
                val newsModel: WindNewsModel? = response.list.firstOrNull() as? WindNewsModel
                newsModel?.newsTime?.let {
                    if (!TextUtils.isEmpty(it)) {
                        // Stored in the compact fourteen-digit yyyyMMddHHmmss form, which is what
                        // loadRemind sends as latestDate.
                        setLatestDate(
                            DateUtils2.convertFormat(
                                it,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyyMMddHHmmss"
                            )
                        )
                    }
                }
                showRefreshCompleteTip()
            }
            Unit
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger\$dataCallback\$1", e)
        }

        // isFirstPage is not checked, so a failure on any page shows the error tip.
        override fun onError(isFirstPage: Boolean, errorCode: Int) = try {
            showError(errorCode)
            Unit
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger\$dataCallback\$1", e)
        }

    }

    fun bindRemindView(remindView: TextView?) = try {
        this.remindView = remindView
        // The repository gets this callback only once a view is bound, so counts cannot arrive
        // before there is a view to show them.
        repository.setNewCountCallback(this)
        remindView?.setOnClickListener {
            onRemindClick(remindView, this, it)
        }
        Unit
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    private fun showError(errorCode: Int) = try {
        remindView?.let { remindView ->
            remindView.post { showErrorTip(remindView, errorCode, this) }
        }
        Unit
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    fun getRequester(): InfoRequester? = try {
        requester
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e)
        null
    }

    private var latestDate: String? = null

    private fun showRefreshCompleteTip() = try {
        remindView?.let { remindView ->
            remindView.post { showRefreshCompleteView(remindView, this) }
        }
        Unit
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    fun setLatestDate(latestDate: String?) = try {
        this.latestDate = latestDate
        Unit
    } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

    /**
     * 获取更新信息
     */
    fun loadRemind(basicMap: HashMap<String, Any>) {
        try {
            if (remindView == null) {
                LogHelper.e(
                    InfoRemindManager::class.java.simpleName, "未绑定消息提示组件"
                )
                return
            }
            if (TextUtils.isEmpty(latestDate)) {
                LogHelper.e(
                    InfoRemindManager::class.java.simpleName, "最新资讯的时间为空"
                )
                return
            }

            // Copies basicMap so the caller's map is untouched; any latestDate key already in it
            // is overwritten.
            val paramsMap: MutableMap<String, Any> = HashMap()
            paramsMap.putAll(basicMap)
            // latestDate was checked as non-empty above; the fallback only satisfies the non-null
            // value type.
            paramsMap["latestDate"] = latestDate ?: ""
            repository.requestNewCount(paramsMap)
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }
    }

    companion object {

        private fun onRemindClick(view: TextView, infoRemindManager: InfoRemindManager, it: View?) {
            try {
                // While the view holds the refresh-complete text, taps are ignored. Taps on the
                // new-count or error text reload, hide the tip and are tracked.
                if (NumberUtils2.isEqual(
                        view.text.toString(),
                        ResourceUtils2.getString(R.string.info_new_refresh_complete_tip)
                    )
                ) {
                    return
                }
                infoRemindManager.requester?.startRequest()
                view.visibility = View.GONE
                //用户操作统计
                UserActionTracker.track(RefreshEvent.REFRESH_CLICKED)
            } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }
        }

        private fun showErrorTip(remindView: TextView, errorCode: Int, infoRemindManager: InfoRemindManager) = try {
            remindView.visibility = View.VISIBLE
            // 312：请求次数超出限制
            if (errorCode == 312) {
                remindView.setText(R.string.info_error_request_exceeds_limit)
            } else {
                remindView.setText(R.string.info_error_tip)
            }
            // After 2000 ms, the manager's current remindView is hidden, even if another tip has
            // replaced the error text in the meantime.
            remindView.postDelayed({
                hideErrorTip(infoRemindManager)
            }, 2000)
            Unit
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

        private fun hideErrorTip(infoRemindManager: InfoRemindManager) = try {
            infoRemindManager.remindView?.visibility = View.GONE
            Unit
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

        private fun showNewCount(num: Int, infoRemindManager: InfoRemindManager, remindView: TextView) = try {
            // Counts above 50 skip the tip and reload at once. For example, 51 reloads, 5 shows
            // the tip with "5", and 0 or a negative count hides it.
            if (num > 50) {
                infoRemindManager.requester?.startRequest()
                remindView.visibility = View.GONE
            } else if (num > 0) {
                remindView.visibility = View.VISIBLE
                remindView.text = ResourceUtils2.getString(R.string.info_new_info_tip, num.toString())
                //用户操作统计
                UserActionTracker.track(RefreshEvent.NEW_INFO_SHOWN)
            } else {
                remindView.visibility = View.GONE
            }
            Unit
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

        /**
         * The text set here is the one onRemindClick compares against, so tapping this tip cannot
         * trigger a reload.
         */
        private fun showRefreshCompleteView(remindView: TextView, infoRemindManager: InfoRemindManager) = try {
            remindView.visibility = View.VISIBLE
            remindView.setText(R.string.info_new_refresh_complete_tip)
            remindView.postDelayed({
                hideRefreshCompleteTip(infoRemindManager)
            }, 2000)
            Unit
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }

        private fun hideRefreshCompleteTip(infoRemindManager: InfoRemindManager) = try {
            infoRemindManager.remindView?.visibility = View.GONE
            Unit
        } catch (e: Throwable) { Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoRemindManger", e) }
    }
}
