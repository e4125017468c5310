/*
 * Backs a list of offline alert messages, where each row shows the message text as its title, a
 * shortened timestamp and a label chosen from the message's module code. getView inflates a row
 * layout only when no recycled view is given and keeps the row's child views in a ViewHolder
 * stored in the view tag. It then rebinds every row from getMessage, so the items list is the only
 * data source. Most methods catch any Throwable, log it and return a fallback such as null or 0
 * instead of throwing.
 */
package windinfo.android.bussiness.home.alert

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.config.ResourceUtils2
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Assist
import color.ChangeColorUtils
import theme.ThemeColors
import windinfo.android.bussiness.bulletinalert.model.OfflineMessage

/**
 * The owning view replaces items wholesale and then calls notifyDataSetChanged, and positions from
 * the list index straight into it.
 */
class AlertComponentAdapter(val context: Context):BaseAdapter() {
    var items=arrayListOf<OfflineMessage>()

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string into "MM-dd HH:mm" through Assist. If that
     * conversion yields an empty result, the original string is shown unchanged; null is returned
     * only when an exception is caught.
     */
    fun formatTime(newsTime: String):String?{
        return try {
            val newEndTime= Assist.getDateByFormat(newsTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")
            if (!TextUtils.isEmpty(newEndTime)){
                return newEndTime
            }
            return newsTime
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            null
        }
    }

    /**
     * Maps a module code to a localized tab label. 1061, 1074, 1072, 1089 and 2000 each have their
     * own label, and any other code (for example 0) falls through to the news label, so the result
     * is null only when an exception is caught.
     */
    fun getModuleName(moduleCode:Int):String?{
        return try {
            //按模块编码取类型名称
            when(moduleCode){
                1061->{
                    return ResourceUtils2.getString(StringRes2.tab_name_ecnomic_calendar)
                }
                1074->{
                    return ResourceUtils2.getString(StringRes2.tab_name_event)
                }
                1072->{
                    return ResourceUtils2.getString(StringRes2.tab_name_notice)
                }
                1089->{
                    return ResourceUtils2.getString(StringRes2.tab_name_research)
                }
                2000->{
                    return ResourceUtils2.getString(StringRes2.tab_name_price_alert)
                }
            }
            return ResourceUtils2.getString(StringRes2.tab_name_news)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            null
        }
    }

    /**
     * The bounds check turns any out-of-range position, such as -1 or items.size, into null
     * instead of an exception. getView and the click handler both have to cope with that null.
     */
    fun getMessage(position: Int):OfflineMessage?{
        return try {
            if (position>=0&&position<items.size){
                return items[position]
            }
            return null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            null
        }
    }
    override fun getCount(): Int {
        return try {
            items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            0
        }
    }

    /**
     * Delegates to getMessage, so an invalid position yields null rather than throwing.
     */
    override fun getItem(position: Int): Any? {
        return try {
            getMessage(position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            null
        }
    }

    /**
     * Ids are just positions, so they are not stable across data changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Recycled rows keep whatever state the previous binding left, so every visibility and colour
     * is set again here before the item's own values are applied.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return try {
            var view: View? = convertView
            val holder: ViewHolder

            // 检查是否已经缓存了视图
            if (view == null) {
                // 没有缓存，加载布局并创建 ViewHolder
                view = LayoutInflater.from(context).inflate(LayoutRes2.layout_alert_component_adapter, parent, false)
                holder = ViewHolder(
                        view.findViewById<ImageView>(ViewIds.coverId),
                        view.findViewById<ImageView>(ViewIds.hot_pic),
                        view.findViewById<TextView>(ViewIds.item_hot),
                        view.findViewById<TextView>(ViewIds.item_type),
                        view.findViewById<TextView>(ViewIds.item_title),
                        view.findViewById<TextView>(ViewIds.item_time)
                )
                // 将 ViewHolder 缓存到视图中
                view.tag = holder
            } else {
                // 视图已经缓存，直接获取 ViewHolder
                holder = view.tag as ViewHolder
            }
            // 绑定数据到视图
            holder.coverImage.visibility= View.GONE
            // Cover and hot views are hidden on every bind and never shown by this adapter.
            holder.hotPic.visibility=View.GONE
            holder.hotLabel.visibility=View.GONE
            // The title colour is reset to the normal theme colour first; otherwise a recycled row
            // that had shown a read message would keep the grey read colour.
            holder.titleView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white))
            holder.timeView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black,
                    ColorIds.wind_neutral_second_text_color_white))
            // With a null item, the time, title and type texts all become null, which leaves the
            // row blank.
            val item=getMessage(position)
            holder.timeView.text=item?.dateTime?.let { formatTime(it) }
            holder.titleView.text=item?.msgContent
            // Read messages override the title colour with the theme's "news_read" colour, using
            // the given grey literal when the theme has no such entry.
            var alreadyRead=ChangeColorUtils.isRead(item?.msgId)
            if (alreadyRead){
                holder.titleView.setTextColor(ThemeColors.getColor("news_read",0xff7D7D7D.toInt()))
            }
            //类型
            holder.typeView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.hot_3c_pending_color,ColorIds.wind_neutral_second_text_color_white))
            holder.typeView.background=ResourceUtils2.getThemeDrawable(DrawableRes2.hot_3c_pending_bg_shape_black,DrawableRes2.hot_3c_bg_shape_white)
            // The label is derived from mouduleCode through getModuleName.
            holder.typeView.text=item?.let { getModuleName(it.mouduleCode) }
            view
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentAdapter", e)
            null
        }
    }
    /**
     * Holds the six child views of one inflated row so that getView does not repeat findViewById
     * on recycled rows.
     */
    inner class ViewHolder(
        val coverImage: ImageView,    // 封面
        val hotPic: ImageView,    // 热点
        val hotLabel: TextView,    // 热点
        val typeView: TextView,   // 类型
        val titleView: TextView,   // 标题
        val timeView: TextView    // 时间
    )
}
