/*
 * Shows groups as RecyclerView rows, each with a name, avatar, member counts and an apply button
 * whose look depends on whether WMDataCenter already holds that group. setData replaces the whole
 * list and redraws every row, and rows are then bound from the groups list by position. Taps go
 * out through callback: a row tap passes false, and an apply tap passes true only for groups not
 * yet held. A bind with payloads refreshes only the texts and avatar, and leaves the button state
 * and listeners from the last full bind.
 */
package wind.wm.activity.hero

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmetix.log.log1.Logger

import databinding.WmHeroItemBinding

import groupmodel.GroupInfo

import app.res.StringRes2

import textutil.getString

import theme.DialogConfig

import wind.wm.manager.WMDataCenter
import wind.wm.widget.WMAvatarView

class WMHeroAdapter(
    private val context: Context,
    val callback: (apply: Boolean, GroupInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the rows; indices match adapter positions, and only setData changes it.
     */
    private val groups = mutableListOf<GroupInfo>()
    class WMHeroViewHolder(val binding: WmHeroItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        try {
            // createHolder returns null when inflation fails, so the !! then throws; the catch
            // logs and rethrows because RecyclerView cannot accept a null holder.
            return createHolder(parent, viewType)!!
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
            throw t
        }
    }

    private fun createHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WMHeroViewHolder?{
        try {
            val binding = WmHeroItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return WMHeroViewHolder(binding)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun setData(data: List<GroupInfo>) {
        try {
            groups.clear()
            groups.addAll(data)
            notifyDataSetChanged()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    override fun getItemCount(): Int {
        try {
            return groups.size
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
        return 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ){
        try {
            bindGroup(holder = holder as WMHeroViewHolder, position = position)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    private fun bindGroup(
        holder: WMHeroViewHolder,
        position: Int,
    ){
        try {
            val group = groups[position]
            holder.binding.groupName.text = group.name

            // Groups already held are shown as joined, in the joined color with no background, and
            // others get the apply text, color and background. Both branches set all three, so a
            // recycled view never keeps the other state.
            if (WMDataCenter.hasGroupInfo(group.gid)) {
                holder.binding.applyButton.apply {
                    text = getString(StringRes2.WM_00000232)
                    setTextColor(DialogConfig.resolveColor(DialogConfig.joinedTextColor))
                    background = null
                }
            } else {
                holder.binding.applyButton.apply {
                    text = getString(StringRes2.WM_00000188)
                    setTextColor(DialogConfig.resolveColor(DialogConfig.applyTextColor))
                    background = DialogConfig.applyBackground()
                }
            }
            holder.binding.groupIcon.loadAvatar(
                group.gid,
                context,
            )

            // The label is joined directly to the raw number, so a count of 12 shows as the label
            // text immediately followed by 12.
            holder.binding.memberCountText.text = getString(StringRes2.WM_00000186) + group.memberCount
            holder.binding.maxMemberCountText.text = getString(StringRes2.WM_00000187) + group.maxMemberCount

            // Listeners capture the group from this bind and are replaced on each full bind, so a
            // recycled row reports its current group.
            holder.binding.root.setOnClickListener {
                try {
                    callback(
                        false,
                        group,
                    )
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, t)
                }
            }

            holder.binding.applyButton.setOnClickListener {
                try {
                    // Membership is checked again at tap time, so a group joined after binding no
                    // longer triggers the apply callback, even while the button still shows apply.
                    if (!WMDataCenter.hasGroupInfo(group.gid)) {
                        callback(
                            true,
                            group,
                        )
                    }
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, t)
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            bindGroupPayloads(
                holder = holder as WMHeroViewHolder,
                position = position,
                payloads = payloads,
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    private fun bindGroupPayloads(
        holder: WMHeroViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder, which gives a full bind.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }

            // Partial bind: the button text, colors and click listeners stay as the last full bind
            // set them.
            val group = groups[position]
            holder.binding.groupName.text = group.name
            holder.binding.groupIcon.loadAvatar(
                group.gid,
                context,
            )

            holder.binding.memberCountText.text = getString(StringRes2.WM_00000186) + group.memberCount
            holder.binding.maxMemberCountText.text = getString(StringRes2.WM_00000187) + group.maxMemberCount
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
    }

    private companion object {
        private const val TAG = "wind.wm.activity.hero.WMHeroAdapter"
    }
}
