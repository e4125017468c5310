/*
 * Binds IndexFundCompomentInfo items into list rows, inflating item_performance_track only when no
 * recycled view is supplied and keeping the row's views in a ViewHolder stored in the view tag.
 * Each bind fills the name, intro, a language-dependent range label looked up in RangeBenefitCache
 * by fundDesc, a signed benefit percentage, an optional description, a trend curve and a buy
 * button. The buy button appears only while CouplePurchaseConfig is enabled. Its click goes to the
 * companion openFundDetail, which builds a fund URL from config and the fund code and starts an
 * activity by action inside this app's package. Any throwable during binding or launching is
 * logged under the adapter's class name.
 */
package windinfo.android.bussiness.home.fund.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selmetix.eagle.useraction.UserAction
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

import appbase.AppContextHolder
import colors.ColorUtils2
import format.NumberFormatter
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import purchase.CouplePurchaseConfig
import rangebenefit.RangeBenefitCache
import urls.UrlBuilder
import app.config.ConfigStore
import app.config.ListUtils
import app.config.ResourceUtils2

import ui.wui.adapter.ListBaseAdapter

import wind.android.f9.util.UrlConstants

import windinfo.android.bussiness.home.fund.model.RangeBenefitInfo
import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo
import windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView


class TrackAdapter(context: Context):ListBaseAdapter<IndexFundCompomentInfo>(context) {

    /**
     * Every field is rewritten on each call because rows are recycled, so a skipped branch would
     * show the previous item's data. If anything throws, the failure is logged and an empty View
     * is returned instead of the row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            var holder : ViewHolder
            var contentView= convertView

            // A recycled view is expected to carry the ViewHolder set in this branch, because the
            // else branch casts its tag directly.
            if(contentView == null){
                holder = ViewHolder()
                contentView = LayoutInflater.from(context).inflate(LayoutRes2.item_performance_track,parent,false)
                holder.setTrendView(contentView?.findViewById(ViewIds.trend_view))
                holder.setNameText(contentView?.findViewById(ViewIds.tv_name))
                holder.setIntroText(contentView?.findViewById(ViewIds.tv_title))
                holder.setLabelText(contentView?.findViewById(ViewIds.tv_area))
                holder.setBenefitText(contentView?.findViewById(ViewIds.tv_benefit))
                holder.setDescText(contentView?.findViewById(ViewIds.tv_label))
                holder.setBuyStateText(contentView?.findViewById(ViewIds.tv_buy_state))
                contentView?.tag = holder
            }else {
                holder = contentView?.tag as ViewHolder
            }
            var itemData = getItemData(position)
            //名称
            holder.getNameText()?.text = itemData.targetName
            holder.getNameText()?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black,ColorIds.wind_neutral_second_text_color_white))
            //简介
            holder.getIntroText()?.text = itemData.targetIntro
            //区间
            holder.getLabelText()?.setTextColor( ResourceUtils2.getThemeColor(ColorIds.default_base_title_color_b, ColorIds.default_base_title_color_w))
            // A Chinese UI shows label and any other language shows labelEn. A fundDesc missing
            // from the range map leaves the text null.
            holder.getLabelText()?.text  =  if (AppLanguageUtils.isChinese()) {
                (RangeBenefitCache.instance.getRangeMap().get(itemData.fundDesc) as RangeBenefitInfo?)?.label
            } else {
                (RangeBenefitCache.instance.getRangeMap().get(itemData.fundDesc) as RangeBenefitInfo?)?.labelEn
            }
            //收益率
            holder.getBenefitText()?.text = ""
            // The text was cleared just above, so a null productBenifit shows nothing rather than
            // a recycled value. Only values above zero get a '+' prefix, so 1.5 gets '+' while 0
            // and negatives do not, and the text colour follows the same value.
            itemData?.productBenifit?.let {
                it.toDouble().apply {
                    holder.getBenefitText()?.text = if (this > 0) {
                        "+" + NumberFormatter.format(this, 2) + "%"
                    } else {
                        NumberFormatter.format(this, 2) + "%"
                    }
                    holder.getBenefitText()?.setTextColor(ColorUtils2.getChangeColor(this.toFloat()))
                }
            }
            //描述
            if(!TextUtils.isEmpty(itemData.targetDesc)){
                // An empty or null targetDesc hides the view with GONE, so it takes no space in
                // the row.
                holder.getDescText()?.visibility = View.VISIBLE
                holder.getDescText()?.text  = itemData.targetDesc
            }else {
                holder.getDescText()?.visibility = View.GONE
            }
            //绘制曲线
            if (ListUtils.isNotEmpty(itemData.chartData)) {
                // Each accValue is negated and offset by 1000, with null counted as 0, so 5
                // becomes 995 and -3 becomes 1003, and a larger value yields a smaller number.
                val points= itemData.chartData?.map { 1000+ (it.accValue?:0f)*-1f}
                val first=itemData.chartData?.first()?.accValue?:0f
                val end=itemData.chartData?.last()?.accValue?:0f
                // The curve colour follows the change from the first to the last point, for
                // example first 2 and last 5 pass 3 to getChangeColor.
                holder.getTrendView()?.setColor(ColorUtils2.getChangeColor(end - first))
                holder.getTrendView()?.setData(points)
                holder.getTrendView()?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the curve's space, so rows with and without
                // chart data keep the same layout.
                holder.getTrendView()?.visibility = View.INVISIBLE
            }
            //买入按钮
            if(CouplePurchaseConfig.getInstance().isEnabled()){
                // The listener is set again on every bind so a recycled button opens the fund of
                // the item now shown.
                holder.getBuyStateText()?.visibility = View.VISIBLE
                holder.getBuyStateText()?.text =  ResourceUtils2.getString(StringRes2.index_couple_purchase)
                holder.getBuyStateText()?.background =ResourceUtils2.getDrawable( DrawableRes2.f9_buy_blue_border_bg)
                holder.getBuyStateText()?.setOnClickListener {
                    // Here this is the adapter, whose context is used to start the activity.
                    openFundDetail(itemData,this,it)
                }
            }else {
                holder.getBuyStateText()?.visibility = View.GONE
            }
            return contentView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.adapter.TrackAdapter", e)
            return View(context)
        }
    }

    companion object{
        /**
         * Does nothing when targetCode is null or empty. Otherwise it reports the user action and
         * opens a page for that fund code.
         */
        private fun openFundDetail(itemData: IndexFundCompomentInfo?,adapter:TrackAdapter,v:View){
            try {
                if (!TextUtils.isEmpty(itemData?.targetCode)) {
                    UserAction.getInstance().report("922601751086"); //埋点
                    val intent: Intent = Intent("wind.android.ConfigSettingActivity")
                    // The path is read from ConfigStore under the app's buy-URL key, and the
                    // stored value and the fallback "wfgfund" are both passed to valueOrDefault.
                    val HY_QR_BUS_URL: String = UrlBuilder.valueOrDefault(ConfigStore.getInstance().getString(
                        AppContextHolder.getBuyUrlKey(), ""), "wfgfund")
                    // The fund code is appended as a query parameter, so a code X ends the URL
                    // with "&fundcode=X".
                    val stock_commom_url = UrlConstants.fundBaseUrl + HY_QR_BUS_URL + "&fundcode=" + itemData?.targetCode
                    intent.putExtra("stock_commom_url", stock_commom_url)
                    intent.putExtra("hassearchbtn", false)
                    intent.putExtra("isOverridePage", true)
                    intent.putExtra("adfAppeltNavRightViewHide", true)
                    // Setting the package limits this action-based intent to activities of the
                    // current app.
                    intent.`package` = adapter.context.packageName
                    adapter.context.startActivity(intent)

                }
            } catch (e: Throwable) {
                // A failed launch is only logged, so the click then has no visible effect.
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.adapter.TrackAdapter", e)
            }
        }
    }

    /**
     * Holds nullable references to one row's views, since each is set from findViewById on the
     * possibly-null inflated view.
     */
    inner class ViewHolder{
        private var trendView:HotTopicTrendView?=null
        private var nameText:TextView?=null
        private var introText:TextView?=null
        private var labelText:TextView?=null
        private var benefitText:TextView?=null
        private var descText:TextView?=null
        private var buyStateText:TextView?=null

        fun getTrendView(): HotTopicTrendView? {return trendView }

        fun getLabelText():TextView? {return labelText }

        fun getBenefitText():TextView? {return benefitText }
        fun getDescText():TextView? {return descText }

        fun getIntroText():TextView? {return introText }

        fun getNameText():TextView? {return nameText }

        fun getBuyStateText():TextView? {return buyStateText }

        fun setTrendView(v:HotTopicTrendView?){trendView = v}

        fun setLabelText(v:TextView?){labelText = v}

        fun setBenefitText(v:TextView?){benefitText = v}

        fun setDescText(v:TextView?){descText = v}

        fun setIntroText(v:TextView?){introText = v}

        fun setNameText(v:TextView?){nameText = v}

        fun setBuyStateText(v:TextView?){buyStateText = v}
    }


}
