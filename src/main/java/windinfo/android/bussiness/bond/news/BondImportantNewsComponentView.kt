/*
 * Shows a home-screen card with a short list of important bond news items, built as one child view
 * per item inside contentLayout. Each time the card is shown it registers dataCallback with
 * BondImportantNewsManager and asks for data; the callback moves to the main thread through
 * ThreadUtil.runOnMain and then either binds the list or shows an error message. Item views are
 * reused across responses, and messageView and contentLayout are toggled so that only one of them
 * is visible. Tapping a row opens a detail screen that receives the whole list, and the share bar
 * opens a share dialog for that item.
 */
package windinfo.android.bussiness.bond.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.get

import com.selmetix.info.model.InfoListResponse
import com.selmetix.info.model.WindInfoDetailJumpModel
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.info.requester.ListDataCallback
import com.selmetix.info.view.DoShareView
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.milerix.android.dialog.ShareDialogHelper

import app.ids.StringRes2

import databinding.BondImportantNewsItemBinding
import databinding.BondImportantNewsViewBinding

import share.ShareContentBuilder

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ThreadUtil

import locator.ServiceLocator

import navigation.ChatNavigator

import readstate.ChangeColorUtils

import windinfo.android.bussiness.home.base.HomeComponentView

class BondImportantNewsComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeComponentView(context, attrs) {
    /**
     * This block comes before the manager and binding declarations, so it runs before either of
     * them is initialized; it calls only setTitle.
     */
    init {
        setTitle(ResourceUtils2.getString(StringRes2.bond_important_news))
    }
    private val manager = BondImportantNewsManager()
    private val binding = BondImportantNewsViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both callback methods hand their work to ThreadUtil.runOnMain before any view is touched.
     * onError ignores requestFirstPage and errorCode, so every failure shows the same network
     * error text.
     */
    private val dataCallback = object : ListDataCallback {
        override fun onDataCallback(response: InfoListResponse) {
            ThreadUtil.runOnMain { onDataSafely(this@BondImportantNewsComponentView, response) }
        }

        override fun onError(requestFirstPage: Boolean, errorCode: Int) {
            ThreadUtil.runOnMain { onErrorSafely(this@BondImportantNewsComponentView) }
        }
    }
    private fun onErrorSafely(view: BondImportantNewsComponentView) {
        try {
            view.showNetError()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(view::class.java.name, th)
        }
    }
    private fun onDataSafely(view: BondImportantNewsComponentView, response: InfoListResponse) {
        try {
            view.bindResponse(response)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(view::class.java.name, th)
        }
    }
    private fun showNetError() {
        try {
            showMessage(ResourceUtils2.getString(StringRes2.text_net_err))
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    /**
     * The rows are bound before visibility is chosen. A null or empty list therefore first removes
     * every child row and then shows the no-data message.
     */
    private fun bindResponse(response: InfoListResponse) {
        try {
            bindItems(binding.contentLayout, response.list as? List<*>)
            if (ListUtils.isEmpty(response.list)) {
                showMessage()
            } else {
                showList()
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    /**
     * The message defaults to the no-data text, and showNetError passes the network error text
     * instead. Either way the list is hidden.
     */
    private fun showMessage(msg: String = ResourceUtils2.getString(StringRes2.no_data)) {
        try {
            binding.messageView.visibility = View.VISIBLE
            binding.messageView.text = msg
            binding.contentLayout.visibility = View.GONE
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    private fun onShareClick(view: DoShareView, itemData: WindNewsListModel, dataList: View) {
        try {
            ShareDialogHelper.showShare(
                view.context, ShareContentBuilder.build(
                    itemData
                )
            )
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    private fun onItemClick(view: BondImportantNewsComponentView, list: List<*>, position: Int, dataList: View) {
        try {
            view.openDetail(list, position)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(view::class.java.name, th)
        }
    }
    fun showList() {
        try {
            binding.messageView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    fun openDetail(dataList: List<*>, clickedPosition: Int) {
        try {
            // An index past the end does nothing. For example, a size of 5 with a position of 5
            // returns here before any read mark is made or any navigation happens.
            if (clickedPosition >= dataList.size) {
                return
            }
            val windInfoItemListModel = dataList.getOrNull(clickedPosition) as? WindNewsListModel
            // The clicked item's newsId is marked as read before navigating. A missing model or a
            // null newsId skips this step.
            windInfoItemListModel?.newsId?.let { ChangeColorUtils.markRead(it) }
            val launcherService = ServiceLocator.get(ChatNavigator::class.java)
            val jumpDetailModel = WindInfoDetailJumpModel()
            // The detail screen gets every WindNewsListModel in the list, not just the clicked
            // one, together with the clicked position, so it can page through the whole list.
            jumpDetailModel.infoModels.addAll(dataList.filterIsInstance<WindNewsListModel>())
            jumpDetailModel.setColumnName(ResourceUtils2.getString(StringRes2.bond_important_news))
            jumpDetailModel.setPosition(clickedPosition)
            launcherService.jumpInfoActivity(jumpDetailModel)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    fun bindItem(binding: BondImportantNewsItemBinding, dataList: List<*>, clickedPosition: Int) {
        try {
            // If the entry is missing or is not a WindNewsListModel, the method returns early and
            // the row keeps whatever it showed from its previous binding.
            val itemData = dataList.getOrNull(clickedPosition) as? WindNewsListModel ?: return
            binding.titleView.text = itemData.getNewsShortTitle()
            binding.timeView.text = itemData.getShortTime()
            binding.shareBar.divider.visibility = View.GONE
            binding.shareBar.shareView.apply {
                setNewsModel(itemData)
                refresh()
                // The listeners capture this dataList and position. Rebinding a reused row
                // replaces them, so a click always refers to the latest response.
                setOnClickListener { onShareClick(this, itemData, it) }
            }
            binding.root.setOnClickListener {
                onItemClick(
                    this,
                    dataList,
                    clickedPosition,
                    it
                )
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    fun bindItems(contentLayout: LinearLayout, dataList: List<*>?) {
        try {
            // Reuse existing item views, inflate missing ones and remove the surplus.
            dataList?.indices?.forEach { index ->
                val binding = if (index < contentLayout.childCount) {
                    // contentLayout must hold only item views inflated from
                    // BondImportantNewsItemBinding, because existing children are bound to that
                    // layout by index.
                    BondImportantNewsItemBinding.bind(contentLayout[index])
                } else {
                    BondImportantNewsItemBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), contentLayout, true
                    )
                }
                bindItem(binding, dataList, index)
            }
            val itemSize = dataList?.size ?: 0
            // Each pass removes the child at index itemSize until the count matches. For example,
            // with 5 children and 3 items, index 3 is removed twice. A null list gives itemSize 0
            // and clears every child.
            while (contentLayout.childCount > itemSize) {
                contentLayout.removeViewAt(itemSize)
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    override fun onShow() {
        try {
            super.onShow()
            // The callback is registered before the request starts, so a response cannot arrive
            // before there is a listener for it. Each show sends a fresh request.
            manager.registerCallback(dataCallback)
            manager.requestData()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    override fun onHide() {
        try {
            // The callback is removed before super.onHide runs, so responses that arrive while the
            // card is hidden are not delivered to this view.
            manager.removeCallback(dataCallback)
            super.onHide()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    override fun registerRoute() {
        try {
            super.registerRoute()
            // After the base registration, JumpRouter.jump is called with the context and a fixed
            // route code.
            JumpRouter.jump(this.context, "802300020011")
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
}
