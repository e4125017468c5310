/*
 * Shows friend-request system messages, one row per message with no footer, and styles each row's
 * action label by its action status. setData replaces the whole list and redraws every row, and
 * bindItem reads messages by position. Every method catches any Throwable, logs it under the class
 * name and returns a fallback.
 */
package wind.wm.activity.addressbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.FriendItemBinding
import graphics.ColorUtils
import app.res.ColorRes2
import app.res.DrawableIds
import app.res.StringRes2
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.model.SystemMessageModel
import wind.wm.util.ResourceUtils2
import wind.wm.widget.BindingViewHolder

class NewFriendAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val messages = mutableListOf<SystemMessageModel>()


    val data: List<SystemMessageModel> get() = messages

    override fun getItemCount(): Int {
        try {
            return messages.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return createItemViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
            return null
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
        }
    }


    /**
     * An out-of-range position or a holder without a FriendItemBinding throws here and is only
     * logged, so the row keeps its previous content.
     */
    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            val b = holder.binding as FriendItemBinding
            val friend = messages[position]
            b.avatar.loadAvatar(friend.sendUserId, context)
            // A non-empty company is appended in brackets, so sender name N with company C shows
            // as N[C]; an empty company shows the name alone.
            b.nameTv.text = if (friend.sendUserCompany.isEmpty()) friend.sendUserName else
                "${friend.sendUserName}[${friend.sendUserCompany}]"
            b.contentTv.text = friend.messageContent
            // Only NORMAL rows get the themed button background. Other statuses set it to null so
            // a recycled holder doesn't keep the button look from an earlier NORMAL row.
            b.actionTv.background = if (friend.actionStatus == SystemMessageActionStatus.NORMAL) ResourceUtils2.getThemeDrawable(
                ColorRes2.im_bg_short_clickable_button_solid_light,
                ColorRes2.im_bg_short_clickable_button_solid_dark
            ) else null
            // The when has no else branch and covers NORMAL, AGREE and REFUSE, each with its own
            // label.
            b.actionTv.setText(
                when (friend.actionStatus) {
                    SystemMessageActionStatus.NORMAL -> StringRes2.awaiting_validation
                    SystemMessageActionStatus.AGREE -> StringRes2.new_friend_agreed
                    SystemMessageActionStatus.REFUSE -> StringRes2.Refused
                }
            )

            // NORMAL uses the clickable-button font color to match its background; every other
            // status uses the secondary font color.
            b.actionTv.setTextColor(
                ColorUtils.resolveColor(
                    when (friend.actionStatus) {
                        SystemMessageActionStatus.NORMAL ->
                            ResourceUtils2.getThemeColor(
                                context,
                                DrawableIds.wm_font_short_clickable_button_solid
                            )
                        else -> ResourceUtils2.getThemeColor(context, DrawableIds.wm_font_secondary_color)
                    }
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
        }
    }


    /**
     * viewType is ignored because every row uses the same layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            val b = FriendItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return BindingViewHolder(b)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
            return null
        }
    }


    fun setData(list: List<SystemMessageModel>) {
        try {
            messages.clear()
            messages.addAll(list)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.addressbook.adapter.NewFriendAdapter", e)
        }
    }


}
