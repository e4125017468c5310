/*
 * Shows a list of news title rows in a RecyclerView and routes each click by the kind of row. Rows
 * are NewsTitleModel items from the base adapter's data. getItemViewType gives 3C meeting rows
 * their own type, and createItemViewHolder builds MeetingHolder for those rows and NewsHolder or
 * OtherHolder for the rest, depending on the F5BottomConfig passed in. bindItemViewHolder then
 * attaches one shared click listener together with the row position. A click on the news entry row
 * or the announcement row opens that screen for windCode, and a meeting row checks permission and
 * then navigates. Any other row opens the news section over a list with entry, meeting and
 * announcement rows removed. Every method logs and swallows any Throwable.
 */
package com.selmetix.f5.bottom.adapter

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.bottom.F5BottomConfig
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.holder.MeetingHolder
import com.selmetix.f5.bottom.holder.NewsHolder
import com.selmetix.f5.bottom.holder.OtherHolder
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import e7.ActionRunner
import app.AppUtil
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ThreadUtil
import td.ChatSendSource
import ui.recyclerview.OnItemClickListener
import ui.wui.adapter.RecyclerBaseAdapter
import ui.wui.dialog.WAlertDialog
import vc.StringRes2
import f5api.F5NewsHandler
import f5api.ServiceProvider
import kotlin.math.max

/**
 * windCode is a var, so the click handlers pass openNews and openAnnouncement whatever value it
 * holds at click time.
 */
class NewsRecyclerAdapter(context: Context?, var windCode: String, private val type: F5BottomConfig) : RecyclerBaseAdapter<NewsTitleModel>(context) {

    /**
     * One listener instance serves every row, and the row is identified by the position given at
     * bind time. The branches are checked in order, so a row whose newsId matches the entry id is
     * handled as the entry even if it is also flagged as a meeting.
     */
    private val itemClickListener = OnItemClickListener { v: View, position: Int ->
        try {
            val model = getItemData(position) as NewsTitleModel
            if (TextUtils.equals(model.newsId, ChatSendSource.getNewsEntryId())) {
                ServiceProvider.getService(F5NewsHandler::class.java).openNews(this@NewsRecyclerAdapter.windCode)

            } else if (model.isIs3CMeeting) {//点击3C会议
                //检查权限
                if (!AppUtil.hasMeetingPermission()) {
                    // If the adapter context is null, context!! throws, the outer catch logs it
                    // and no dialog is shown.
                    showNoPermissionDialog(context!!)
                    return@OnItemClickListener
                }

                //跳转3C会议详情
                run {

                    // Navigation is handed to ActionRunner and then ThreadUtil.post, each layer
                    // with its own catch, so a failure at any level is logged rather than thrown
                    // out of the click.
                    ActionRunner.execute {
                        try {
                            ThreadUtil.post {
                                try {
                                    // The meeting row's newsId is passed as meetingId; the route
                                    // string is the same one used as the tracking event id below.
                                    JumpRouter.build("922601750003") { postcard: Postcard ->
                                        try {
                                            postcard.withString("meetingId", model.newsId)
                                        } catch (e: Throwable) {
                                            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
                                        }
                                    }.navigate(this@NewsRecyclerAdapter.context)
                                } catch (e: Throwable) {
                                    Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
                                }
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
                        }
                    }

                    // Tracking is called after navigation has been handed to ActionRunner, so a
                    // failure inside the posted block does not stop it from being recorded.
                    UserActionTracker.track(
                            "922601750003",
                            SkyUserAction.ParamItem("entrance", ResourceUtils2.getString(StringRes2.entrance_f5))
                    )
                }
            } else if (TextUtils.equals(model.newsId, ChatSendSource.getAnnouncementId())) {//点击公告
                ServiceProvider.getService(F5NewsHandler::class.java).openAnnouncement(this@NewsRecyclerAdapter.windCode)
            } else {//点击资讯
                val filterList = filterNewsList(dataList)
                //减去被过滤掉的条目数
                var pos = position - (position - filterNewsList(dataList.subList(0, position))!!.size)
                // Example: 5 rows with entry and announcement first; clicking position 3 gives 3 -
                // 2 = 1. Clamped so it never goes below 0.
                pos = max(pos, 0)
                // The list is filtered again here, and pos indexes into it because both filters
                // drop the same kinds of rows.
                ServiceProvider.getService(F5NewsHandler::class.java).showNewsSection(filterNewsList(dataList), pos)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
    }

    /**
     * Any row whose lookup throws gets type 0, which createItemViewHolder treats as a non-meeting
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val newsModel = getItemData(position) as NewsTitleModel
            return if (newsModel.isIs3CMeeting) {
                ITEM_VIEW_TYPE_3C
            } else {
                return super.getItemViewType(position)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
        return 0
    }

    /**
     * Keeps only plain news rows in their original order. A null input list throws at the loop, is
     * logged, and yields null instead of an empty list.
     */
    fun filterNewsList(newsModels: List<NewsTitleModel>?): List<NewsTitleModel>? {
        try {
            val filterList = ArrayList<NewsTitleModel>()
            for (model in newsModels!!) {
                //过滤入口项、3C会议和公告
                if (TextUtils.equals(model.newsId, ChatSendSource.getNewsEntryId()) || model.isIs3CMeeting || TextUtils.equals(model.newsId, ChatSendSource.getAnnouncementId())) {
                    continue
                }
                ListUtils.add(filterList, model)
            }
            return filterList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
        return null
    }


    /**
     * The cast expects a holder made by createItemViewHolder; any other holder fails the cast, the
     * error is logged and the row is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItemViewHolder(holder as DocumentHolder<NewsTitleModel>, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return createItemViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
        return null
    }

    /**
     * This runs on each bind, so a recycled holder gets the position of the row it now shows.
     */
    fun bindItemViewHolder(holder: DocumentHolder<NewsTitleModel>, position: Int) {
        try {
            val titleModel = getItemData(position) as NewsTitleModel
            holder.bindData(titleModel)
            holder.setOnItemClickListener(itemClickListener, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
    }

    /**
     * The meeting check comes first, so meeting rows use MeetingHolder whatever the configured
     * type is; on failure null is returned.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder<NewsTitleModel>? {
        try {
            val holder: DocumentHolder<NewsTitleModel> =
                    if (ITEM_VIEW_TYPE_3C == viewType) MeetingHolder(parent.context, parent)
                    else (if (type == F5BottomConfig.F5_NEWS) NewsHolder(parent.context, parent) else OtherHolder(parent.context, parent))
            return holder
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
        return null
    }


    /**
     * Shown when a meeting row is clicked without meeting permission; the click handler then
     * returns, so neither navigation nor tracking happens.
     */
    fun showNoPermissionDialog(context: Context) {
        try {
            val alertDialog = WAlertDialog(context, "", "您没有“3C中国财经会议”模块权限，请授权后再使用。", "确定")
            alertDialog.setPositiveButton("确定") { dialog: DialogInterface?, which: Int -> }
            alertDialog.setCancelable(false)
            alertDialog.show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(NewsRecyclerAdapter::class.java.name, e)
        }
    }

    companion object {
        /**
         * Stays below 100000, the header base of RecyclerWithHeadAndFootAdapter, which rejects
         * inner view types equal to a header or footer key.
         */
        private const val ITEM_VIEW_TYPE_3C = 10001
    }
}
