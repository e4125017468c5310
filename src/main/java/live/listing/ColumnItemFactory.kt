/*
 * Builds one column row from a ColumnListBean.ListBean: cover, title, introduction, an update line
 * with live count and optional hot degree, a new badge, anchor name and logo, and a
 * recommended-live strip. Both the row view and the live strip are tagged with the bean. Tapping
 * the strip opens the live room only for states 1 to 3. Tapping the row records the page source in
 * EventTracker, then opens column detail.
 */
package live.listing

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.peacall.live.column.api.data.ColumnListBean
import formatting.HotDegreeFormatter
import image.ImageLoader
import resources.DrawableRes2
import resources.IdRes2
import resources.LayoutRes2
import resources.StringRes2
import router.LiveRouter
import tracking.EventTracker
import tracking.PageSource
import utils.TimeUtils2

class ColumnItemFactory(val pageSource: PageSource) : ItemViewFactory<ColumnListBean.ListBean> {

    @SuppressLint("SetTextI18n")
    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: ColumnListBean.ListBean): View {
        val v = inflater.inflate(LayoutRes2.lib_live_item_list_column, container, false)
        val columnImg = v.findViewById<ImageView>(IdRes2.item_column_img_head)
        val columnTitle = v.findViewById<TextView>(IdRes2.item_column_text_title)
        val columnSubTitle = v.findViewById<TextView>(IdRes2.item_column_text_subtitle)
        val columnUpdate = v.findViewById<TextView>(IdRes2.item_column_text_parts)
        val columnNew = v.findViewById<View>(IdRes2.item_column_img_new)
        val anchorLogo = v.findViewById<ImageView>(IdRes2.anchor_logo)
        val anchorName = v.findViewById<TextView>(IdRes2.anchor_name)
        val recommendLive = v.findViewById<View>(IdRes2.item_column_recommend_live)
        val liveTitle = v.findViewById<TextView>(IdRes2.item_column_recommend_live_text)

        v.tag = data
        // Prefers the small logo and falls back to logoIconId when smallLogoIconId is null or
        // empty.
        val logoIconId = if (TextUtils.isEmpty(data.smallLogoIconId)) data.logoIconId else data.smallLogoIconId
        ImageLoader.loadRoundImage(columnImg, logoIconId, 2f, DrawableRes2.live_bg_default_v, DrawableRes2.live_bg_default_v)
        columnTitle.text = data.title
        columnSubTitle.text = data.introduction
        // set hot degree
        val hotDegree = HotDegreeFormatter.format(data.hotDegreeIncrement)
        if (!hotDegree.isNullOrEmpty()) {
            columnUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.lib_active_ic_hot, 0)
            // The hot text fills the template's second slot. Without a hot degree that slot gets
            // an empty string, so the template always receives two arguments.
            columnUpdate.text = columnUpdate.context.getString(StringRes2.lib_live_column_list_update, data.liveNum,
                    columnUpdate.context.getString(StringRes2.lib_live_column_list_hot, hotDegree))
        } else {
            columnUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            columnUpdate.text = columnUpdate.context.getString(StringRes2.lib_live_column_list_update, data.liveNum, "")
        }
        // new logo
        if (TimeUtils2.isNew(data.addTime)) {
            columnNew.visibility = View.VISIBLE
        } else {
            columnNew.visibility = View.GONE
        }
        // anchor name
        if (TextUtils.isEmpty(data.displayName)) {
            anchorName.visibility = View.GONE
            anchorName.text = ""
        } else {
            anchorName.visibility = View.VISIBLE
            anchorName.text = data.displayName
        }
        // anchor logo
        if (TextUtils.isEmpty(data.anchorIconId)) {
            anchorLogo.setImageResource(DrawableRes2.default_member_b)
            anchorLogo.visibility = View.VISIBLE
        } else {
            anchorLogo.visibility = View.VISIBLE
            ImageLoader.loadRoundImage(anchorLogo, data.anchorIconId, 2f, DrawableRes2.default_member_b, DrawableRes2.default_member_b)
        }
        // live state
        recommendLive.tag = data
        // States 1, 2 and 3 put the upcoming, live and hot prefixes on the live title. Any other
        // state hides the strip.
        when (data.currentState) {
            1 -> {
                recommendLive.visibility = View.VISIBLE
                liveTitle.text = liveTitle.context.getString(StringRes2.lib_live_column_item_prefix_upcoming, data.liveTitle)
            }
            2 -> {
                recommendLive.visibility = View.VISIBLE
                liveTitle.text = liveTitle.context.getString(StringRes2.lib_live_column_item_prefix_live, data.liveTitle)
            }
            3 -> {
                recommendLive.visibility = View.VISIBLE
                liveTitle.text = liveTitle.context.getString(StringRes2.lib_live_column_item_prefix_hot, data.liveTitle)
            }
            else -> {
                recommendLive.visibility = View.GONE
            }
        }
        // The listener is attached for every state. The check inside stops it from navigating for
        // any state outside 1 to 3.
        recommendLive.setOnClickListener {
            if (data.currentState in arrayOf(1, 2, 3)) {
                LiveRouter.getInstance().getNavigator().goLiveRoom(v.context, data.liveId, pageSource.sourceName())
            }
        }
        // The global EventTracker.lastPageSource is overwritten on every row click, before navigation.
        // addTime and pclColumnId go to the detail as "addTime" and "id".
        v.setOnClickListener {
            val args = Bundle()
            args.putString("addTime", data.addTime)
            args.putInt("id", data.pclColumnId)
            EventTracker.lastPageSource = pageSource.sourceName()
            LiveRouter.getInstance().getNavigator().goColumnDetail(v.context, args)
        }
        return v
    }
}
