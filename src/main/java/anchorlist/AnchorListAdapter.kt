/*
 * Renders anchor rows in a footer-capable recycler list and sends taps on a row to the anchor
 * page, a billboard, a live room, or a follow or unfollow action. bind writes the current
 * AnchorItem, its board label and its live summary into view tags. The click listeners, set once
 * per holder, read those tags back, so a tap acts on whatever was bound last. The count line
 * depends on the adapter-wide sortType, which is read on every bind, so a change shows only on
 * rows bound afterwards. updateSubscribeState patches one item's follow flag in place and redraws
 * only that row.
 */
package anchorlist

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import format.HotDegreeFormatter
import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem
import com.selmetix.peacall.live.anchor.api.data.LiveBasicVo as SimpleLiveItem
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.peacall.live.anchor.api.data.AnchorItem
import res.R.color as ColorRes2
import res.R.drawable as DrawableRes2
import res.R.id as IdRes2
import res.R.layout as LayoutRes2
import res.R.string as StringRes2
import actions.LoginActions
import image.ImageLoader
import router.LiveRouter
import tracking.PageSource
import time.DateFormatter

class AnchorListAdapter(val pageSource: PageSource) :
    RecyclerFooterAdapter<AnchorItem>() {

    /**
     * Chooses the statistic bind shows in the count line; only "PUBLISH", "DEGREE" and "SUBSCRIBE"
     * are handled, and any other value leaves that line as the recycled view last had it.
     */
    var sortType:String="DEGREE"

    /**
     * Scans from index 0 and stops at the first item whose anchorId matches, so at most one row
     * changes. If the flag already equals subscribe, nothing is notified and no rebind is caused.
     * Example: with 3 items and a match at index 1 whose isSubscribe is false, calling with true
     * sets the flag and notifies position 1 only.
     */
    fun updateSubscribeState(anchorId: Int, subscribe: Boolean) {
        val size = itemCount
        if (size > 0) {
            var index = 0
            while (true) {
                val anchor = getItem(index)
                val itemAnchorId = anchor?.anchorId
                if (anchor != null && itemAnchorId != null && itemAnchorId == anchorId) {
                    if (anchor.isSubscribe != subscribe) {
                        anchor.isSubscribe = subscribe
                        notifyItemChanged(index)
                    }
                    break
                }
                // The loop has no bound of its own, so this check ends the scan after the last
                // index when nothing matched.
                if (index + 1 >= size) {
                    break
                }
                index++
            }
        }
    }

    /**
     * Null items and holders other than AnchorViewHolder are skipped, so those rows keep whatever
     * they showed before.
     */
    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        val anchor = getItem(position)
        if (anchor != null) {
            (holder as? AnchorViewHolder)?.bind(anchor)
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes2.lib_live_item_list_main_anchor, parent, false)
        return AnchorViewHolder(view)
    }

    /**
     * Views are looked up once per holder; the listeners read tags rather than capturing an item,
     * so they stay correct when the holder is recycled.
     */
    inner class AnchorViewHolder(v: View) : RecyclerVH(v) {
        val nameView: TextView = v.findViewById(IdRes2.anchor_name)
        val logoView: ImageView = v.findViewById(IdRes2.anchor_logo)
        val followView: TextView = v.findViewById(IdRes2.anchor_follow)
        val briefView: TextView = v.findViewById(IdRes2.anchor_brief)
        val boardView: TextView = v.findViewById(IdRes2.board)
        val liveCountView: TextView = v.findViewById(IdRes2.anchor_live_count)
        val liveView: TextView = v.findViewById(IdRes2.anchor_live)

        init {
            itemView.setOnClickListener { view ->
                //跳转主播主页
                val item = view.getTag() as? AnchorItem
                if (item != null) {
                    LiveRouter.getInstance().liveNavigator().goAnchorDetail(view.context, item.anchorId, false)
                }
            }
            // followView's tag holds the same AnchorItem; following is sent at once, while
            // unfollowing asks for confirmation first; the LoadingView cast gives null when the
            // context does not implement it.
            followView.setOnClickListener { view ->
                val item = view.getTag() as? AnchorItem
                if (item != null) {
                    if (item.isSubscribe) { //取消关注,弹出询问框
                        var dialog: Dialog? = null
                        // A dialog can only be built from an Activity context; any other context
                        // leaves dialog null.
                        val activity = view.context as? Activity
                        if (activity != null) {
                            // The confirm callback only sends the unfollow request; it does not
                            // change item.isSubscribe, and updateSubscribeState is the shown path
                            // for redrawing the row.
                            dialog =
                                DialogFactory.showCancelFollowDialog(activity,
                                    StringRes2.lib_live_unfollow) { d, w ->
                                    LoginActions.followAnchor(view.context as? LoadingView,
                                        item.anchorId,
                                        false,
                                        null)
                                }
                        }
                        if (dialog == null) {
                            //dialog空，说明没有弹Dialog，需要跳转到主播详情
                            LiveRouter.getInstance().liveNavigator()
                                .goAnchorDetail(view.context, item.anchorId, false)
                        }
                    } else {
                        //关注
                        LoginActions.followAnchor(view.context as? LoadingView,
                            item.anchorId,
                            true,
                            null)
                    }
                }
            }
            // The tag is the item's specialListLabelVo, set only when its specialListId is
            // positive and null otherwise, so a tap on a hidden or empty label does nothing.
            boardView.setOnClickListener { view ->
                val item = view.getTag() as? SimpleBoardItem
                if(item!=null) {
                    LiveRouter.getInstance().billboardNavigator().goBillboard(view.context,
                        item.specialListId,
                        item.type,
                        item.rankingType,
                        item.rankingTypeParam)
                }
            }
            // bind sets this tag only for a positive liveId; the same check is made again here
            // before routing.
            liveView.setOnClickListener { view ->
                val item = view.getTag() as? SimpleLiveItem
                if (item != null && item.liveId > 0) {
                    LiveRouter.getInstance().liveNavigator()
                        .goLiveRoom(view.context, item.liveId, pageSource.sourceName())
                }
            }
        }

        /**
         * Every view is rewritten on each call, including cleared text and hidden states, because
         * a recycled holder still shows the previous item's values.
         */
        fun bind(data: AnchorItem) {
            itemView.setTag(data)
            nameView.text = data.displayName
            ImageLoader.loadRoundedImage(logoView,
                data.iconId,
                8f,
                DrawableRes2.default_member_b,
                DrawableRes2.default_member_b)
            // A null or empty brief hides the view and also clears its text.
            if (data.brief.isNullOrEmpty()) {
                briefView.visibility = View.GONE
                briefView.text = ""
            } else {
                briefView.visibility = View.VISIBLE
                briefView.text = data.brief
            }
            // The label shows only when it exists and has a positive specialListId. The elvis
            // branch runs only when specialListLabelVo is null, because the inner if always yields
            // a non-null Unit.
            data.specialListLabelVo?.let { labelVo ->
                if(labelVo.specialListId > 0) {
                    boardView.text = labelVo.labelName
                    boardView.tag = data.specialListLabelVo
                    boardView.visibility = View.VISIBLE
                }else{
                    boardView.text = ""
                    boardView.tag = null
                    boardView.visibility = View.GONE
                }
            }?:let {
                boardView.text = ""
                boardView.tag = null
                boardView.visibility = View.GONE
            }
            // the count line depends on the current sort type
            when(sortType){
                "PUBLISH"->{
                    // PUBLISH shows no icon, and the text stays blank when the formatter returns
                    // null or empty.
                    liveCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    val timeDes = DateFormatter.formatTime(liveCountView.context, data.latestPublishTime)
                    if (timeDes.isNullOrEmpty()) {
                        liveCountView.text = ""
                    } else {
                        liveCountView.text = liveCountView.context.getString(StringRes2.lib_live_anchor_update, timeDes)
                    }
                }
                "DEGREE"->{
                    // DEGREE shows the hot icon only when the formatted increment is non-empty;
                    // hotLabel, possibly empty, is then appended in all four speaker and live
                    // combinations below.
                    val hotStr: CharSequence? = HotDegreeFormatter.format(data.hotDegreeIncrement)
                    val hotLabel: CharSequence
                    if (hotStr.isNullOrEmpty()) {
                        liveCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                            0,
                            0,
                            0)
                        hotLabel = ""
                    } else {
                        liveCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                            0,
                            DrawableRes2.lib_active_ic_hot,
                            0)
                        hotLabel = liveCountView.context.getString(StringRes2.lib_live_anchor_only_hot,
                            hotStr)
                    }

                    // Example: speakerNum 3, liveNum 0 and a non-empty hotStr use
                    // only_speaker_count with 3 and the hot label; speakerNum 0 and liveNum 0
                    // leave just hotLabel, which may be blank.
                    if (data.speakerNum > 0) {
                        if (data.liveNum > 0) {
                            liveCountView.text =
                                liveCountView.context.getString(StringRes2.lib_live_anchor_speaker_count_live_count,
                                    data.speakerNum,
                                    data.liveNum,
                                    hotLabel)
                        } else {
                            liveCountView.text = liveCountView.context.getString(StringRes2.lib_live_anchor_only_speaker_count,
                                data.speakerNum,
                                hotLabel)
                        }
                    } else {
                        if (data.liveNum > 0) {
                            liveCountView.text =
                                liveCountView.context.getString(StringRes2.lib_live_anchor_only_live_count,
                                    data.liveNum,
                                    hotLabel)
                        } else {
                            liveCountView.text = hotLabel
                        }
                    }
                }
                "SUBSCRIBE"->{
                    liveCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // A zero or negative subscribeNum leaves the line blank rather than showing a
                    // count.
                    if (data.subscribeNum > 0) {
                        liveCountView.text = liveCountView.context.getString(StringRes2.lib_live_anchor_fans, data.subscribeNum)
                    } else {
                        liveCountView.text = ""
                    }
                }
            }

            followView.tag = data
            // Followed rows get color_c6 text and no icon; unfollowed rows get red text with the
            // follow icon on the left.
            if (data.isSubscribe) {
                followView.setText(StringRes2.anchor_followed)
                followView.setTextColor(ContextCompat.getColor(followView.context,
                    ColorRes2.color_c6))
                followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                followView.setText(StringRes2.anchor_follow_new)
                followView.setTextColor(ContextCompat.getColor(followView.context,
                    ColorRes2.peacall_common_red))
                followView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.lib_live_ic_follow,
                    0,
                    0,
                    0)
            }

            // The live line shows only for a positive liveId and a currentState of 1, 2 or 3, each
            // with its own title prefix string; any other state hides it.
            var simpleLiveItem = data.liveBasicVo
            if (simpleLiveItem != null && simpleLiveItem.liveId > 0) {
                liveView.tag = simpleLiveItem
                when (data.liveBasicVo?.currentState) {
                    1 -> {
                        liveView.visibility = View.VISIBLE
                        liveView.text =
                            liveView.context.getString(StringRes2.lib_live_column_item_prefix_upcoming,
                                data.liveBasicVo.liveTitle)
                    }
                    2 -> {
                        liveView.visibility = View.VISIBLE
                        liveView.text =
                            liveView.context.getString(StringRes2.lib_live_column_item_prefix_live,
                                data.liveBasicVo.liveTitle)
                    }
                    3 -> {
                        liveView.visibility = View.VISIBLE
                        liveView.text =
                            liveView.context.getString(StringRes2.lib_live_column_item_prefix_hot,
                                data.liveBasicVo.liveTitle)
                    }
                    else -> {
                        liveView.visibility = View.GONE
                    }
                }
            } else {
                liveView.visibility = View.GONE
            }
        }

    }
}
