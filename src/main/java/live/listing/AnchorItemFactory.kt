/*
 * Builds one anchor row view from an AnchorItem: name and rounded logo, a count line, and an
 * optional live-entrance button. The count line feeds the formatted hot degree into one of four
 * string templates, chosen by which of speakerNum and liveNum are positive. The live button shows
 * only when liveBasicVo is present with a positive liveId and state 1, 2 or 3. Only then does it
 * get a click that opens that live room tagged with pageSource. A tap anywhere else on the row
 * opens the anchor detail.
 */
package live.listing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.peacall.live.anchor.api.data.AnchorItem
import formatting.HotDegreeFormatter
import image.ImageLoader
import resources.DrawableRes2
import resources.IdRes2
import resources.LayoutRes2
import resources.StringRes2
import router.LiveRouter
import tracking.PageSource

@SuppressLint("SetTextI18n")
class AnchorItemFactory(val pageSource: PageSource) : ItemViewFactory<AnchorItem> {

    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: AnchorItem): View {
        val v = inflater.inflate(LayoutRes2.lib_live_item_list_main_anchor, container, false)
        val anchorName = v.findViewById<TextView>(IdRes2.anchor_name)
        val logo = v.findViewById<ImageView>(IdRes2.anchor_logo)
        val follow = v.findViewById<TextView>(IdRes2.anchor_follow)
        val brief = v.findViewById<TextView>(IdRes2.anchor_brief)
        val board = v.findViewById<TextView>(IdRes2.board)
        val count = v.findViewById<TextView>(IdRes2.anchor_live_count)
        val liveBtn = v.findViewById<TextView>(IdRes2.anchor_live)

        // Follow, brief and board are always hidden in this row.
        follow.visibility = View.GONE
        anchorName.text = data.displayName
        ImageLoader.loadRoundImage(logo, data.iconId, 8f, DrawableRes2.default_member_b, DrawableRes2.default_member_b)

        brief.visibility = View.GONE
        brief.text = ""
        board.visibility = View.GONE
        // count
        val hotDegree = HotDegreeFormatter.format(data.hotDegreeIncrement)
        // Stays empty unless a hot degree was formatted. It goes in as the last template argument,
        // so the hot text trails the counts.
        var liveCount: CharSequence = ""
        if (!hotDegree.isNullOrEmpty()) {
            count.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.lib_active_ic_hot, 0)
            liveCount = count.context.getString(StringRes2.lib_live_anchor_only_hot, hotDegree)
        } else {
            count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // For example, speakerNum 3 with liveNum 0 uses the speaker-only template. Both at 0
        // leaves only the hot text, which may be an empty string.
        if (data.speakerNum > 0) {
            if (data.liveNum > 0) {
                count.text = count.context.getString(StringRes2.lib_live_anchor_speaker_count_live_count,
                        data.speakerNum, data.liveNum, liveCount)
            } else {
                count.text = count.context.getString(StringRes2.lib_live_anchor_only_speaker_count, data.speakerNum, liveCount)
            }
        } else if (data.liveNum > 0) {
            count.text = count.context.getString(StringRes2.lib_live_anchor_only_live_count, data.liveNum, liveCount)
        } else {
            count.text = liveCount
        }

        // Requires a positive liveId as well as a non-null liveBasicVo. This check guards every
        // later read of liveBasicVo.
        val hasLiveEntrance = data.liveBasicVo != null && data.liveBasicVo.liveId > 0
        when {
            !hasLiveEntrance -> {
                liveBtn.visibility = View.GONE
            }
            data.liveBasicVo.currentState == 1 -> {
                liveBtn.visibility = View.VISIBLE
                liveBtn.text = liveBtn.context.getString(StringRes2.lib_live_column_item_prefix_upcoming, data.liveBasicVo.liveTitle)
            }
            data.liveBasicVo.currentState == 2 -> {
                liveBtn.visibility = View.VISIBLE
                liveBtn.text = liveBtn.context.getString(StringRes2.lib_live_column_item_prefix_live, data.liveBasicVo.liveTitle)
            }
            data.liveBasicVo.currentState == 3 -> {
                liveBtn.visibility = View.VISIBLE
                liveBtn.text = liveBtn.context.getString(StringRes2.lib_live_column_item_prefix_hot, data.liveBasicVo.liveTitle)
            }
            else -> {
                liveBtn.visibility = View.GONE
                liveBtn.setOnClickListener(null)
            }
        }
        // live entrance click, only for a known live state
        if (hasLiveEntrance && data.liveBasicVo.currentState in 1..3) {
            liveBtn.setOnClickListener {
                LiveRouter.getInstance().getNavigator().goLiveRoom(
                        liveBtn.context, data.liveBasicVo.liveId, pageSource.sourceName()
                )
            }
        } else {
            liveBtn.setOnClickListener(null)
        }
        v.setOnClickListener {
            LiveRouter.getInstance().getNavigator().goAnchorDetail(
                    it.context, data.anchorId, false
            )
        }
        return v
    }
}
