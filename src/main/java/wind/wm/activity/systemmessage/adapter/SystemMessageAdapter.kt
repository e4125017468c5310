/*
 * Shows system-message rows in a RecyclerView, one SystemMessageItemBinding per row.
 * onCreateViewHolder hands off to createItemHolder, which inflates the binding with the adapter's
 * own context and wraps it in a BindingViewHolder. onBindViewHolder casts the holder back and
 * passes it to bindItem, which fills the row from the model at that position in items. items is
 * the only state: setData replaces its contents and redraws, getData hands it out, and
 * getItemCount reads its size. Every method catches any Throwable and logs it under TAG, and only
 * onCreateViewHolder rethrows.
 */
package wind.wm.activity.systemmessage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import common.ResourceUtils2
import databinding.SystemMessageItemBinding
import app.res.DrawableIds
import app.res.DrawableRes2
import app.res.StringRes2
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.model.SystemMessageModel
import wind.wm.util.ThemeResourceUtils
import wind.wm.util.WMTimeUtil
import wind.wm.widget.BindingViewHolder
import wind.wm.widget.WMAvatarView

/**
 * context is used both to inflate rows and to resolve theme colours, so it must be a themed
 * context that stays valid while the list is shown.
 */
class SystemMessageAdapter(val context : Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are read from here by position in bindItem, and the list is only replaced as a whole in
     * setData.
     */
    private val items = mutableListOf<SystemMessageModel>()

    /**
     * 为item绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast assumes every holder came from createItemHolder; a failed cast or bind is
            // logged here and the row keeps whatever its views already showed.
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }

    }

    /**
     * 创建item并返回ViewHolder对象
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        try {
            // createItemHolder returns null when inflation fails, so !! turns that into a
            // NullPointerException, which is logged and rethrown because the non-null return type
            // leaves no value to give back.
            return createItemHolder(parent, viewType)!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            throw e
        }

    }

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return 0
        }
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            val binding = holder.binding as SystemMessageItemBinding
            // A position outside items throws here and is caught at the end of bindItem, leaving
            // the row's views unchanged.
            val model = items[position]

            WMAvatarView.bindGroup(binding.avatar, model.groupId, context)

            binding.groupName.text = model.groupName

            binding.messageContent.text = model.messageContent

            binding.messageTime.text = WMTimeUtil.formatFriendlyTime(model.messageDate)

            // 0: 入群申请, 2: 入群邀请, 3: 邀请反馈
            when (model.userAction.toInt()) {
                // Cases 0 and 2 style the button the same way from actionStatus: AGREE and REFUSE
                // give the secondary font colour, no background and a fixed label, while any other
                // status gives the hollow clickable colour, a selector background and the
                // awaiting_validation label.
                0 -> {
                    binding.messageType.text = ResourceUtils2.getString(StringRes2.group_apply)

                    // Set to VISIBLE every time because case 3 sets the button to GONE and rows
                    // are recycled between messages.
                    binding.actionButton.visibility = View.VISIBLE
                    val allow = when (model.actionStatus) {
                        SystemMessageActionStatus.AGREE -> {
                            binding.actionButton.apply {
                                setTextColor(
                                    ResourceUtils2.getColor(
                                        ThemeResourceUtils.getThemeColor(context,
                                            DrawableIds.wm_font_secondary_color)
                                    )
                                )
                                // Clearing the background drops the hollow selector a recycled row
                                // may still carry from the pending state.
                                background = null

                                text = ResourceUtils2.getString(StringRes2.accepted)
                            }
                        }
                        SystemMessageActionStatus.REFUSE -> {
                            binding.actionButton.apply {
                                setTextColor(
                                    ResourceUtils2.getColor(
                                        ThemeResourceUtils.getThemeColor(context,
                                            DrawableIds.wm_font_secondary_color)
                                    )
                                )
                                background = null

                                text =
                                    ResourceUtils2.getString(StringRes2.Refused)
                            }
                        }
                        else -> {
                            binding.actionButton.apply {
                                setTextColor(
                                    ResourceUtils2.getColor(
                                        ThemeResourceUtils.getThemeColor(context,
                                            DrawableIds.wm_font_short_clickable_button_hollow)
                                    )
                                )

                                // getSelectorDrawable is given a dark and a light drawable, so the
                                // pending button follows the same pair in either case that shows
                                // it.
                                background = ResourceUtils2.getSelectorDrawable(
                                    DrawableRes2.im_short_clickable_btn_hollow_bg_dark,
                                    DrawableRes2.im_short_clickable_btn_hollow_bg_light)

                                text = ResourceUtils2.getString(StringRes2.awaiting_validation)
                            }
                        }
                    }
                }
                // Same three-way button styling as case 0, written as if/else instead of when;
                // only the type label differs.
                2 -> {
                    binding.messageType.text = ResourceUtils2.getString(StringRes2.WM_00000292)

                    // 显示待审批按钮
                    binding.actionButton.visibility = View.VISIBLE

                    if (model.actionStatus == SystemMessageActionStatus.AGREE) {
                        binding.actionButton.apply {
                            setTextColor(
                                ResourceUtils2.getColor(
                                    ThemeResourceUtils.getThemeColor(context,
                                        DrawableIds.wm_font_secondary_color)
                                )
                            )
                            background = null

                            text = ResourceUtils2.getString(StringRes2.accepted)
                        }
                    } else if (model.actionStatus == SystemMessageActionStatus.REFUSE) {
                        binding.actionButton.apply {
                            setTextColor(
                                ResourceUtils2.getColor(
                                    ThemeResourceUtils.getThemeColor(context,
                                        DrawableIds.wm_font_secondary_color)
                                )
                            )
                            background = null

                            text =
                                ResourceUtils2.getString(StringRes2.Refused)
                        }
                    } else {
                        binding.actionButton.apply {
                            setTextColor(
                                ResourceUtils2.getColor(
                                    ThemeResourceUtils.getThemeColor(context,
                                        DrawableIds.wm_font_short_clickable_button_hollow)
                                )
                            )
                            background = ResourceUtils2.getSelectorDrawable(DrawableRes2.im_short_clickable_btn_hollow_bg_dark,
                                DrawableRes2.im_short_clickable_btn_hollow_bg_light)

                            text = ResourceUtils2.getString(StringRes2.awaiting_validation)
                        }
                    }
                }

                3 -> {
                    binding.messageType.text = ResourceUtils2.getString(StringRes2.group_invitation_feedback)

                    // GONE rather than INVISIBLE, so the button takes no space in these rows.
                    binding.actionButton.visibility = View.GONE
                }
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 完成ViewHolder的创建，返回创建完成的ViewHolder对象
     */
    fun createItemHolder(
        parent: ViewGroup,
        viewType: Int
    ):BindingViewHolder? {
        try {
            // attachToParent is false because RecyclerView adds the row view itself; passing
            // parent still lets the layout params come from it.
            val binding: SystemMessageItemBinding =
                SystemMessageItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return BindingViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return null
        }
    }

    /**
     * 设置数据，并更新UI
     */
    fun setData(list: List<SystemMessageModel>) {
        try {
            // Passing the list returned by getData empties the adapter, because clear runs on that
            // same list before addAll copies from it.
            items.clear()
            items.addAll(list)
            // Redraws every visible row, since no per-item change is tracked.
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 返回数据
     */
    fun getData(): List<SystemMessageModel>? {
        try {
            // Returns the adapter's own list, not a copy, so a later setData changes what the
            // caller holds.
            return items
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return null
        }

    }

    companion object {
        /**
         * Fully qualified class name, used as the log tag by every catch block in the adapter.
         */
        const val TAG = "wind.wm.activity.systemmessage.adapter.SystemMessageAdapter"
    }
}
