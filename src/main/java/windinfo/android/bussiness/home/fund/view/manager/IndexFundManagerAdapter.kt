/*
 * Binds index-fund list items into rows that show a manager head image, the manager's name and
 * label, a fund name, a performance period and a signed percentage, plus an optional tie-in
 * purchase button. getView reuses a FundManagerViewHolder stored in each row's tag and rewrites
 * every field on each call, so recycled rows carry nothing over. The row's click areas pass the
 * item position and an action type to the single listener given to setListener; with no listener
 * set, those taps do nothing. The purchase button instead starts an in-app activity with a URL
 * built from stored config and the fund code.
 */
package windinfo.android.bussiness.home.fund.view.manager

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils

import appcontext.AppContextHolder

import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.ConfigStore
import app.config.NumberUtils2
import app.config.ResourceStrings
import app.config.ResourceUtils2

import benefit.RangeBenefitCache
import purchase.CouplePurchaseConfig
import link.UrlBuilder
import image.ImageLoader
import format.NumberFormatter
import colors.ColorUtils2
import wind.android.f9.util.UrlConstants

import ui.wui.adapter.ListBaseAdapter

class IndexFundManagerAdapter(context: Context) : ListBaseAdapter<IndexFundCompomentInfo>(context) {

    /**
     * Converted from 4dp to pixels once per adapter and passed to ImageLoader.loadImage as its
     * last argument for every head image.
     */
    private val itemSpacing: Int = SizeUtils.dp2px(4f)
    /**
     * Only one listener is held, and each setListener call replaces the previous one; it stays
     * null until set.
     */
    private var listener: OnItemActionListener? = null

    /**
     * The type argument is 0 for taps on the head image or title area and 1 for taps on the whole
     * item layout.
     */
    interface OnItemActionListener {
        fun onItemAction(position: Int, type: Int)
    }

    fun setListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            var convertView = convertView
            val info = getItemData(position) as IndexFundCompomentInfo

            // Reuse the ViewHolder kept in the view's tag
            val holder: FundManagerViewHolder
            // A new holder is built when the view has no holder tag, which also covers the tagless
            // placeholder View returned by the catch block below if the list recycles it.
            if (convertView == null || convertView.tag !is FundManagerViewHolder) {
                holder = FundManagerViewHolder()
                // The view is inflated with a null parent, so the root layout's params are not
                // resolved against the list.
                convertView = LayoutInflater.from(context).inflate(LayoutRes2.index_fund_manager_item_view, null)

                holder.headImageView = convertView.findViewById(ViewIds.fundmanager_headimg)
                holder.managerNameView = convertView.findViewById(ViewIds.txt_fund_manager_name)
                holder.labelView = convertView.findViewById(ViewIds.txt_fund_manager_label)
                holder.buyMoneyView = convertView.findViewById(ViewIds.txt_fundmanager_buy_money)
                holder.fundNameView = convertView.findViewById(ViewIds.txt_fund_name)
                holder.performanceYearView = convertView.findViewById(ViewIds.txt_performance_year)
                holder.performanceValueView = convertView.findViewById(ViewIds.txt_performance_value)
                holder.recentPerformanceLayout = convertView.findViewById(ViewIds.recent_performance_lin)
                holder.headImageLayout = convertView.findViewById(ViewIds.fundmanager_headimg_rl)
                holder.titleLayout = convertView.findViewById(ViewIds.layout_title)
                holder.itemLayout = convertView.findViewById(ViewIds.item_constraint)
                holder.coupleBtnTv = convertView.findViewById(ViewIds.tv_buy_state)

                convertView.tag = holder
            } else {
                holder = convertView.tag as FundManagerViewHolder
            }

            // Set data for the holder
            info.let { fundInfo ->
                val fundManager = fundInfo.fundManager
                // A non-empty headPictureId takes priority and builds the URL from the image
                // server address; otherwise headPicture is used as given and may be null.
                var url = fundManager?.headPicture
                if (!TextUtils.isEmpty(fundManager?.headPictureId)) {
                    url = ServerConfig.getInstance().getAddress(ServerConfig.IMAGE_SERVER) + "/imageWeb/ImgHandler.aspx?imageID=" + fundManager?.headPictureId
                }
                holder.headImageView?.let {
                    ImageLoader.loadImage(context, url, it, itemSpacing)
                }
                // Set manager name and label
                holder.managerNameView?.text = (fundManager?.managerName ?: "") + " | "
                holder.labelView?.text = fundInfo.targetIntro
                // Set buy money
                if (fundInfo.isNew != null && fundInfo.isNew == true) {
                    holder.buyMoneyView?.text = ResourceStrings.getString(StringRes2.index_fund_new)
                } else {
                    holder.buyMoneyView?.text = ResourceStrings.getString(StringRes2.index_fund_old)
                }
                holder.fundNameView?.text = fundInfo.productName


                // Theme colors are reapplied on every bind, so a theme switch takes effect as soon
                // as the rows are redrawn.
                holder.fundNameView?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white))
                holder.performanceYearView?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.default_base_title_color_b, ColorIds.default_base_title_color_w))
                // If fundDescStr is empty, the label comes from RangeBenefitCache keyed by
                // fundDesc, using the Chinese or English label by app language; a key missing from
                // the map gives null text.
                if (TextUtils.isEmpty(fundInfo.fundDescStr)) {

                    holder.performanceYearView?.run {
                        this.text = if (AppLanguageUtils.isChinese()) {
                            RangeBenefitCache.getRangeMap().get(fundInfo.fundDesc)?.label
                        } else {
                            RangeBenefitCache.getRangeMap().get(fundInfo.fundDesc)?.labelEn
                        }
                    }
                } else {
                    holder.performanceYearView?.text = fundInfo.fundDescStr
                }
                // Cleared first so a recycled row does not keep the previous item's value when
                // productBenifit is null.
                holder.performanceValueView?.text = ""
                fundInfo.productBenifit?.let { performanceValue ->
                    val value = performanceValue.toDouble()
                    holder.performanceValueView?.setTextColor(ColorUtils2.getValueColor(value.toString()))
                    // Only values above zero get a leading "+"; for example 0 is shown without any
                    // sign, and both cases end in "%".
                    holder.performanceValueView?.text = if (NumberUtils2.parseDouble(value.toString()) > 0) {
                        "+" + NumberFormatter.format(value.toString(), 2) + "%"
                    } else {
                        NumberFormatter.format(value.toString(), 2) + "%"
                    }
                }

                // Click listeners are replaced on every bind so each lambda captures this call's
                // position, and a recycled row reports its current index.
                holder.headImageLayout?.setOnClickListener {
                    // Handle click event
                    try {
                        listener?.onItemAction(position, 0)
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter", ex)
                    }
                }

                holder.titleLayout?.setOnClickListener {
                    try {
                        // Handle click event
                        listener?.onItemAction(position, 0)
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter", ex)
                    }
                }

                // The head image and title areas have their own listeners, so taps there report
                // type 0 and taps elsewhere on the item report type 1.
                holder.itemLayout?.setOnClickListener {
                    try {
                        // Handle click event
                        listener?.onItemAction(position, 1)
                    } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter", ex)
                    }
                }
                // The config is checked on every bind, so a recycled row is shown or hidden
                // according to the current setting.
                if (CouplePurchaseConfig.getInstance().isEnabled()) {
                    //显示搭售标签
                    holder.coupleBtnTv?.visibility = View.VISIBLE
                    holder.coupleBtnTv?.text = ResourceUtils2.getString(StringRes2.index_couple_purchase)
                    holder.coupleBtnTv?.background = ResourceUtils2.getDrawable(DrawableRes2.f9_buy_blue_border_bg)
                    holder.coupleBtnTv?.setOnClickListener() {
                        try {
                            // With an empty fund code, the tap does nothing and records no action.
                            if (!TextUtils.isEmpty(fundInfo.fundCode)) {
                                UserAction.getInstance().recordAction("922601751086")
                                // An implicit action intent; setPackage below limits it to an
                                // activity in this app's own package.
                                val intent = Intent("wind.android.ConfigSettingActivity")
                                val localUrl = ConfigStore.getInstance()
                                    .getString(AppContextHolder.getConfigKey(), "")
                                // The final URL is UrlConstants.BASE_URL, then this jump URL built
                                // from the stored config string, then "&fundcode=" and the fund
                                // code.
                                val basejumpUrl = UrlBuilder.buildJumpUrl(localUrl, "wfgfund")
                                intent.putExtra(
                                    "stock_commom_url",
                                    UrlConstants.BASE_URL
                                .plus(basejumpUrl)
                                .plus("&fundcode=")
                                .plus(fundInfo.fundCode)
                                )
                                intent.putExtra("hassearchbtn", false)
                                intent.putExtra("isOverridePage", true)
                                intent.putExtra("adfAppeltNavRightViewHide", true)
                                intent.setPackage(context.packageName)
                                context.startActivity(intent)
                            }
                        } catch (ex: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter", ex)
                        }
                    }
                } else {
                    //隐藏搭售标签
                    holder.coupleBtnTv?.visibility = View.GONE
                }
            }

            return convertView
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter", ex)
            // Any failure while binding, including a failed item cast, is logged and an empty
            // placeholder view is returned instead of the item view.
            return View(context)
        }
    }

    /**
     * All fields are nullable and every use above goes through a safe call, so an id missing from
     * the layout leaves that part of the row unbound instead of throwing.
     */
    class FundManagerViewHolder {
        var headImageView: ImageView? = null //头像
        var headImageLayout: RelativeLayout? = null
        var itemLayout: ConstraintLayout? = null
        var titleLayout: LinearLayout? = null
        var recentPerformanceLayout: LinearLayout? = null
        var coupleBtnTv: TextView? = null
        var managerNameView: TextView? = null
        var labelView: TextView? = null //基金经理标签
        var fundNameView: TextView? = null //基金名称
        var buyMoneyView: TextView? = null //购买额度
        var performanceValueView: TextView? = null //基金业绩
        var performanceYearView: TextView? = null //基金业绩年限
    }
}
