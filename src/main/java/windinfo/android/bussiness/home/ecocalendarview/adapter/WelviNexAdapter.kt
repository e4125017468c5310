/*
 * Shows an economic-calendar list in which beans of type TITLE become date header rows and all
 * other beans become event rows with name, time, current, forecast and previous values. setData
 * first loads the saved ECOEvent rows from the local database into calendarEvents and then hands
 * the list to the base adapter. Binding compares each event's tag against that snapshot to draw
 * the reminder bell. Tapping the bell opens a dialog whose confirm action flips the bell's tag
 * between 0 and 1, updates the bean's reminder flag, and adds or removes the calendar event.
 * Tapping the row routes to the EDB page with the index code. Each method wraps its work in
 * runCatching and logs failures through Logger instead of throwing.
 */
package windinfo.android.bussiness.home.ecocalendarview.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.db.CommDao
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

import app.ids.DrawableRes2
import app.ids.StringRes2

import app.config.ListUtils
import app.config.ResourceUtils2

import databinding.ContentItemBinding
import databinding.DateItemBinding

import calendar.BondStockDistributionViewModel

import format.NumberFormatter

import ui.utils.popwindow.AlertPopManager
import ui.wui.adapter.RecyclerBaseAdapter
import ui.wui.dialog.WAlertDialog

import windinfo.android.bussiness.home.ecocalendarview.bean.WelviNexBean
import windinfo.android.bussiness.home.ecocalendarview.bean.EcoContentType
import windinfo.android.bussiness.iwind.discover.calendar.vo.ECOEvent

/**
 * 类描述: ECO 日历条目列表的 RecyclerView 适配器。
 *
 * 输入：WelviNexBean 列表。
 * 输出：日期分组行与事件内容行的视图持有者。
 * 用途：展示日期分组行与事件行；支持加入或移除本地日历提醒。
 */
class WelviNexAdapter(mContext: Context) : RecyclerBaseAdapter<WelviNexBean>(mContext) {
    /**
     * Snapshot of saved ECOEvent rows taken in setData. It is null until then, or when the query
     * returns null. Only bindReminderState reads it; the add and remove confirmations change the
     * bean's flag and the database, not this list.
     */
    var calendarEvents: List<ECOEvent>? = null
    // JVM name apart from the base's getContext() (the same context), which would clash with it.
    @get:JvmName("getAdapterContext")
    val context: Context = mContext
    /**
     * Labels are resolved once when the adapter is built, so they keep the language in effect at
     * that moment for the adapter's lifetime.
     */
    val currentValueLabel = ResourceUtils2.getString(StringRes2.nw_CurrentValue)
    val formerValueLabel = ResourceUtils2.getString(StringRes2.nw_FormerValue)
    /**
     * Unlike the current and former labels, the forecast label carries a trailing colon.
     */
    val forecastValueLabel = ResourceUtils2.getString(StringRes2.nw_ForecaseValue) + ":"
    val addReminderMessage = ResourceUtils2.getString(StringRes2.nw_AddlocalCalendarReminderornot)
    val publishedCannotAddMessage = ResourceUtils2.getString(StringRes2.nw_Cannot_add_published_events_to_local_calendar_reminders)
    val deleteReminderMessage = ResourceUtils2.getString(StringRes2.nw_Delete_local_Calendar_Reminder)
    val cancelLabel = ResourceUtils2.getString(StringRes2.text_cancel)
    val tipTitle = ResourceUtils2.getString(StringRes2.tip)
    val sureLabel = ResourceUtils2.getString(StringRes2.text_sure)
    /**
     * Shown in onBindViewHolder for any of the three values that is null.
     */
    val placeholderValue = "--"
    val dashValue = "-"

    /**
     * 方法描述: openEdbPage
     *
     * 输入：bean - WelviNexBean，view - 被点击的视图。
     * 输出：无。
     * 用途：通过 ARouter 跳转到 EDB 页面，并带上事件的指标代码。
     */
    private fun openEdbPage(bean: WelviNexBean, view: View) {
        // build receives the route path and a callback that fills the Postcard before prepare and
        // navigate run. Any exception from routing is caught and logged, so a failed tap only
        // leaves a log entry.
        runCatching {
            JumpRouter.routeBuilder.build("/windinfo/edb",
                { fillEdbPostcard(bean, it) }
            ).prepare().navigate()
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: fillEdbPostcard
     *
     * 输入：bean - WelviNexBean，postcard - 路由的 Postcard。
     * 输出：无。
     * 用途：通过事件中的 EDB 索引代码填充 Postcard。
     */
    private fun fillEdbPostcard(bean: WelviNexBean, postcard: Postcard) {
        runCatching {
            // The EDB page receives the event's index code as the string extra named code.
            postcard.withString("code", bean.value.edbIndexCode)
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: showReminderDialog
     *
     * 输入：bean - WelviNexBean，adapter - WelviNexAdapter，holder - ContentViewHolder，view - 被点击的提醒图标。
     * 输出：无。
     * 用途：展示「已发布不可添加」、「添加本地提醒」或「删除本地提醒」提示对话框。
     */
    private fun showReminderDialog(bean: WelviNexBean, adapter: WelviNexAdapter, holder: ContentViewHolder, view: View) {
        runCatching {
            // Order matters. Published events are checked first, so they get the info dialog
            // whatever the tag holds. Otherwise tag 0 offers adding a reminder, and any other tag,
            // including null, offers deleting it. view.tag is compared to 0 with equals, so only
            // an Integer 0 matches.
            when {
                bean.isPublish -> {
                    val alertDialog = WAlertDialog(adapter.context)
                    alertDialog.setTitle(adapter.tipTitle)
                    alertDialog.setMessage(adapter.publishedCannotAddMessage)
                    alertDialog.setPositiveButton(adapter.sureLabel, null)
                    alertDialog.show()
                }
                view.tag == 0 -> {
                    val alertDialog2 = WAlertDialog(adapter.context)
                    alertDialog2.setTitle(adapter.tipTitle)
                    alertDialog2.setMessage(adapter.addReminderMessage)
                    alertDialog2.setPositiveButton(adapter.sureLabel
                    ) { dialog, which ->
                        onAddReminderConfirmed(view, adapter, bean, holder, dialog, which)
                    }
                    alertDialog2.setNegativeButton(adapter.cancelLabel, null)
                    alertDialog2.show()
                }
                else -> {
                    val alertDialog3 = WAlertDialog(adapter.context)
                    alertDialog3.setTitle(adapter.tipTitle)
                    alertDialog3.setMessage(adapter.deleteReminderMessage)
                    alertDialog3.setPositiveButton(adapter.sureLabel
                    ) { dialog, which ->
                        onRemoveReminderConfirmed(view, adapter, bean, dialog, which)
                    }
                    alertDialog3.setNegativeButton(adapter.cancelLabel, null)
                    alertDialog3.show()
                }
            }
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: onAddReminderConfirmed
     *
     * 输入：view - View，adapter - WelviNexAdapter，bean - WelviNexBean，holder - ContentViewHolder，na - 对话框，nb - 按钮。
     * 输出：无。
     * 用途：在用户确认后将事件添加到本地日历并更新警报图标。
     */
    private fun onAddReminderConfirmed(view: View, adapter: WelviNexAdapter, bean: WelviNexBean, holder: ContentViewHolder, na: DialogInterface, nb: Int) {
        runCatching {
            (view as ImageView).setImageDrawable(ContextCompat.getDrawable(adapter.context, DrawableRes2.eco_alert))
            view.tag = 1
            bean.setSetECOReminder(true)
            adapter.addToCalendar(bean)
            // The tip popup is anchored to the holder's bell, which is the view that was tapped
            // when the dialog came from the listener set in bindReminderState.
            adapter.showEcoIndexAlert(holder.binding.ivAlert)
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: onRemoveReminderConfirmed
     *
     * 输入：view - View，adapter - WelviNexAdapter，bean - WelviNexBean，na - 对话框，nb - 按钮。
     * 输出：无。
     * 用途：在用户确认后从本地日历移除事件并更新警报图标。
     */
    private fun onRemoveReminderConfirmed(view: View, adapter: WelviNexAdapter, bean: WelviNexBean, na: DialogInterface, nb: Int) {
        runCatching {
            (view as ImageView).setImageDrawable(ContextCompat.getDrawable(adapter.context, DrawableRes2.eco_alert_closed))
            view.tag = 0
            bean.setSetECOReminder(false)
            adapter.removeFromCalendar(bean)
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: getItemViewType
     *
     * 输入：position - 列表中的 position。
     * 输出：viewType。
     * 用途：返回该 position 的 viewType（0 表示日期分组行，否则为内容行）。
     */
    override fun getItemViewType(position: Int): Int {
        return runCatching {
            // TITLE maps to 0, which onCreateViewHolder turns into a DateViewHolder; every other
            // type maps to 1. If reading the item throws, the fallback 0 makes the row a date row.
            if (getItemData(position).type != EcoContentType.TITLE) 1 else 0
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }.getOrDefault(0)
    }

    /**
     * 方法描述: addToCalendar
     *
     * 输入：bean - WelviNexBean。
     * 输出：无。
     * 用途：将事件作为 ECOEvent 加入本地日历提醒。
     */
    fun addToCalendar(bean: WelviNexBean?) {
        // A null bean is ignored. The context is cast to Activity; a non-Activity context throws
        // ClassCastException, which is logged, and no event is added.
        if (bean == null) return
        runCatching {
            BondStockDistributionViewModel.addEvent(context as Activity, ECOEvent(bean), null)
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: removeFromCalendar
     *
     * 输入：bean - WelviNexBean。
     * 输出：无。
     * 用途：按唯一标签从本地表中删除事件，并移除对应的本地日历提醒。
     */
    fun removeFromCalendar(bean: WelviNexBean?) {
        if (bean == null) return
        runCatching {
            // The stored tag is preferred. When it is empty, a tag is rebuilt from index code,
            // English event name, switch date and switch time joined by hyphens: parts A, B, C, D
            // give "A-B-C-D". A null part becomes the text "null".
            var ecoOnlyTag = bean.getEcoOnlyTag()
            if (TextUtils.isEmpty(ecoOnlyTag)) {
                val value = bean.value
                ecoOnlyTag = value.edbIndexCode + "-" + value.eventNameEN + "-" + value.afterSwitchDate + "-" + value.afterSwitchTime
            }
            val savedEvents = CommDao.getInstance().queryForAll(ECOEvent::class.java)
            if (savedEvents != null && savedEvents.size > 0) {
                // Linear scan over every saved event. The first match deletes all rows with that
                // onlyTag from the table, removes that one event from the calendar, and the return
                // ends the scan. A null or empty table, or no match, changes nothing.
                for (index in savedEvents.indices) {
                    val event = savedEvents[index] as ECOEvent
                    if (event.getOnlyTag() == ecoOnlyTag) {
                        CommDao.getInstance().deleteWhere("onlyTag", "" + event.getOnlyTag(), ECOEvent::class.java)
                        BondStockDistributionViewModel.removeEvent(context as Activity, event)

                        return
                    }
                }
            }
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: onBindViewHolder
     *
     * 输入：viewHolder - RecyclerView.ViewHolder，position - int。
     * 输出：无。
     * 用途：绑定数据与 UI：日期文案、中英文国家/事项、当前值/前值/预测值、时间、警报图标与点击监听。
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        runCatching {
            // The branch is picked by the holder's class, not the bean's type, so it relies on
            // getItemViewType and onCreateViewHolder agreeing.
            if (viewHolder is ContentViewHolder) {
                val itemData = getItemData(position)
                val value = itemData.value
                if (value != null) {
                    // A missing switch time shows the unconfirmed text instead of an empty field.
                    if (value.afterSwitchTime.isNullOrEmpty()) {
                        viewHolder.binding.tvTime.text = ResourceUtils2.getString(StringRes2.eco_unconfirmed)
                    } else {
                        viewHolder.binding.tvTime.text = value.afterSwitchTime
                    }
                    // Country and event name are joined by one space, in Chinese or English
                    // depending on the app language.
                    if (AppLanguageUtils.isChinese()) {
                        viewHolder.binding.tvName.text = value.countryNameCN + " " + value.eventNameCN
                    } else {
                        viewHolder.binding.tvName.text = (value.countryNameEN + " " + value.eventNameEN)
                    }
                    // Present and forecast are formatted with 2 decimals requested, previous with
                    // 1. A null value shows "--", so a recycled row never keeps an old number.
                    value.present?.let { double ->
                        viewHolder.binding.tvPresent.text = NumberFormatter.format(double, 2).toString()
                    } ?: run {
                        viewHolder.binding.tvPresent.text = placeholderValue
                    }
                    value.forecast?.let { double ->
                        viewHolder.binding.tvForecast.text = NumberFormatter.format(double, 2).toString()
                    } ?: run {
                        viewHolder.binding.tvForecast.text = placeholderValue
                    }
                    value.previous?.let { double ->
                        viewHolder.binding.tvPrevious.text = NumberFormatter.format(double, 1).toString()
                    } ?: run {
                        viewHolder.binding.tvPrevious.text = placeholderValue
                    }
                    bindReminderState(viewHolder, itemData)
                    // The listener is replaced on each bind, so a recycled row opens the EDB page
                    // for its current bean.
                    viewHolder.binding.contentLayout.setOnClickListener { openEdbPage(itemData, it) }
                    // Today is detected by text equality between dayTypeDes and the localized
                    // today string, not by comparing dates. Both branches set every badge and
                    // spacer visibility, because holders are reused across rows.
                    if (itemData.dayTypeDes == ResourceUtils2.getString(StringRes2.eco_calendar_today)) {
                        viewHolder.binding.todayBadge.visibility = View.VISIBLE
                        viewHolder.binding.todayDivider.visibility = View.VISIBLE
                        viewHolder.binding.todayHighlight.visibility = View.VISIBLE
                        viewHolder.binding.topSpace.visibility = View.GONE
                        // topSpace is hidden first, then shown again only for the first three
                        // positions.
                        viewHolder.binding.contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Positions 0 to 2 show the top space. Position 3 and later keep the GONE
                        // value set just above.
                        when (position) {
                            0, 1, 2 -> {
                                viewHolder.binding.topSpace.visibility = View.VISIBLE
                            }
                            3 -> { viewHolder.binding.topSpace.visibility = View.GONE }
                        }
                    } else {
                        if (value.afterSwitchTime.isNullOrEmpty()) {
                            viewHolder.binding.tvTime.text = ResourceUtils2.getString(StringRes2.eco_unconfirmed)
                        } else {
                            viewHolder.binding.tvTime.text = value.afterSwitchTime
                        }
                        viewHolder.binding.todayBadge.visibility = View.GONE
                        viewHolder.binding.todayDivider.visibility = View.GONE
                        viewHolder.binding.todayHighlight.visibility = View.GONE
                        // Outside today, the first three positions get a fixed 50dp row and a
                        // visible top space. Later positions go back to wrap-content with no top
                        // space.
                        when (position) {
                            0, 1, 2 -> {
                                viewHolder.binding.topSpace.visibility = View.VISIBLE
                                val layoutParams = viewHolder.binding.contentLayout.layoutParams
                                // dp2px scales by screen density, so 50dp on a 3.0 density screen
                                // gives 150px. The layout params are reassigned so the view
                                // requests a new layout.
                                layoutParams.height = SizeUtils.dp2px(50f)
                                viewHolder.binding.contentLayout.layoutParams = layoutParams
                            }
                            else -> { val layoutParams = viewHolder.binding.contentLayout.layoutParams
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                viewHolder.binding.contentLayout.layoutParams = layoutParams
                                viewHolder.binding.topSpace.visibility = View.GONE }
                        }
                    }
                }
            } else {
                // Any holder that is not a ContentViewHolder is cast to DateViewHolder. Any other
                // holder type would throw here, and the exception is logged.
                val itemData = getItemData(position)
                val dateHolder = viewHolder as DateViewHolder
                // A null title or description shows as empty text, which clears text left over
                // from a recycled row.
                dateHolder.binding.tvDate.text = itemData.dateForTitle ?: ""
                dateHolder.binding.tvDayType.text = itemData.dayTypeDes ?: ""
            }
        }.onFailure {
            // Every throwable is logged
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: onCreateViewHolder
     *
     * 输入：viewGroup - ViewGroup，viewType - int。
     * 输出：RecyclerView.ViewHolder。
     * 用途：创建 ViewHolder：viewType 0 为日期分组行，其余为内容行。
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return runCatching {
            // Rows are inflated against the parent with attachToParent false, leaving attachment
            // to RecyclerView. If inflation throws, getOrNull makes this method return null.
            val layoutInflater = LayoutInflater.from(context)
            if (viewType == 0) DateViewHolder(DateItemBinding.inflate(layoutInflater, viewGroup, false)) else ContentViewHolder(ContentItemBinding.inflate(layoutInflater, viewGroup, false))
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }.getOrNull()
    }

    /**
     * 方法描述: bindReminderState
     *
     * 输入：holder - ContentViewHolder，bean - WelviNexBean。
     * 输出：无。
     * 用途：绑定警报图标状态（是否已加入日历）、图标可见性与点击事件。
     */
    private fun bindReminderState(holder: ContentViewHolder, bean: WelviNexBean) {
        runCatching {
            // The saved-event snapshot from setData decides the state, unless the bean already
            // holds a reminder flag set since then.
            var hasSavedEvent = false
            // Matching uses the bean's stored tag only, not the hyphen-joined fallback built in
            // removeFromCalendar. The snapshot can only raise the flag here; it never clears it.
            if (ListUtils.isNotEmpty(calendarEvents) && calendarEvents!!.any { it.getOnlyTag() == bean.getEcoOnlyTag() }) {
                hasSavedEvent = true
            }
            // Published events hide the bell entirely, so they are normally not tapped into the
            // published-event dialog.
            if (bean.isPublish) {
                holder.binding.ivAlert.visibility = View.GONE
            } else {
                holder.binding.ivAlert.visibility = View.VISIBLE
            }
            if (hasSavedEvent) {
                bean.setSetECOReminder(true)
            }
            // Tag 1 or 0 mirrors the flag. showReminderDialog reads this tag, not the bean, to
            // choose between the add and delete dialogs.
            if (bean.isSetECOReminder()) {
                holder.binding.ivAlert.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.eco_alert))
                holder.binding.ivAlert.tag = 1
            } else {
                holder.binding.ivAlert.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.eco_alert_closed))
                holder.binding.ivAlert.tag = 0
            }
            // The listener is replaced on each bind, so a recycled holder acts on the bean now
            // shown.
            holder.binding.ivAlert.setOnClickListener { view ->
                showReminderDialog(bean, this@WelviNexAdapter, holder, view)
            }
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: setData
     *
     * 输入：dataList - List<WelviNexBean>。
     * 输出：无。
     * 用途：拉取已保存的 ECO 事件，再委托父类刷新列表。
     */
    override fun setData(dataList: List<WelviNexBean>) {
        runCatching {
            // The query runs before super.setData so the snapshot is ready when rows rebind. If
            // the query throws, super.setData is skipped and the list keeps its previous data.
            calendarEvents = CommDao.getInstance().queryForAll(ECOEvent::class.java)
            super.setData(dataList)
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 方法描述: showEcoIndexAlert
     *
     * 输入：ivAlert - 提醒图标。
     * 输出：无。
     * 用途：若允许提示，在当前页面中对提醒图标展示 ECO 指标的提示弹窗。
     */
    fun showEcoIndexAlert(ivAlert: ImageView?) {
        runCatching {
            // runCatching takes an inline lambda, so this return exits showEcoIndexAlert itself. A
            // non-Activity context shows nothing.
            if (context !is Activity) return
            else {
                // AlertPopManager decides whether the tip may appear, so confirming a reminder
                // does not always produce a popup.
                if (AlertPopManager.canShowEcoIndexAlert()) {
                    AlertPopManager.showEcoIndexAlert(context, ivAlert)
                }
            }
        }.onFailure {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.ecocalendarview.adapter.WelviNexAdapter", it)
        }
    }

    /**
     * 类描述: ContentViewHolder
     *
     * 输入：binding - ContentItemBinding。
     * 输出：ContentViewHolder。
     * 用途：持有事件内容行的视图绑定。
     */
    class ContentViewHolder(binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ContentItemBinding = binding
    }

    /**
     * Holds the binding of a date header row. onBindViewHolder fills it with dateForTitle and
     * dayTypeDes.
     */
    class DateViewHolder(binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: DateItemBinding = binding
    }
}
