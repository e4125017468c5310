/*
 * Binds each BondModel row of the list into a recycled item view, showing name, remaining term,
 * price, volume, bid, ask and best buy/sell. getView inflates the row layout or reuses an old one,
 * keeping its child views in a ViewHolder stored as the view's tag. When an item has a non-empty
 * quoteCode and a latestQuote, the quote's price and text take the place of the model's own price.
 * NO_AUTH types hide the affected texts and show icons instead. getUnitSuffix picks "%" or "bp"
 * for every formatted price, and bindColoredText colours the best buy/sell texts.
 */
package windinfo.android.bussiness.home.mybond.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.selmetix.log.log1.Logger

import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.NumberUtils2
import app.config.ResourceUtils2

import quote.AutoDisposer

import format.NumberFormatter

import ui.wui.adapter.ListBaseAdapter

import color.ChangeColorUtils
import color.ColorUtils2
import color.ThemeUtils

import windinfo.android.bussiness.home.mybond.model.BondModel

class MyBondAdapter(context: Context) : ListBaseAdapter<BondModel>(context) {

    companion object

    /**
     * 根据主题设置文字颜色
     * @param textView TextView对象
     * @param bRid 黑色文字颜色资源ID
     * @param wRid 白色文字颜色资源ID
     */
    private fun applyThemeTextColor(textView: TextView, bRid: Int, wRid: Int) {
        // Passes the context's resources so ThemeUtils can resolve whichever of the two colour ids
        // the current theme calls for.
        ThemeUtils.setTextColor(textView, context.resources, bRid, wRid)
    }

    /**
     * A recycled convertView must carry a ViewHolder tag set by this method; the cast in the else
     * branch sits outside the try, so a view with any other tag throws out of getView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var currentConvertView = convertView
        var holder: ViewHolder
        if (currentConvertView == null) {
            // 视图不存在，创建新的视图和ViewHolder
            currentConvertView = LayoutInflater.from(context).inflate(LayoutRes2.my_bond_view_item, parent, false)
            // The fields are nullable because findViewById returns null for an id missing from the
            // layout; the later !! dereferences then throw inside the try, which stops binding at
            // that view.
            holder = ViewHolder(
                currentConvertView.findViewById(ViewIds.bondName),
                currentConvertView.findViewById(ViewIds.sellCount),
                currentConvertView.findViewById(ViewIds.goodBuy),
                currentConvertView.findViewById(ViewIds.goodSell),
                currentConvertView.findViewById(ViewIds.remainingTerm),
                currentConvertView.findViewById(ViewIds.transitionNum),
                currentConvertView.findViewById(ViewIds.bid),
                currentConvertView.findViewById(ViewIds.ofr),
                currentConvertView.findViewById(ViewIds.iv_no_auth_price),
                currentConvertView.findViewById(ViewIds.iv_no_auth_best_bid),
                currentConvertView.findViewById(ViewIds.iv_no_auth_best_ofr)
            )
            // 将ViewHolder设置为视图的tag
            currentConvertView.tag = holder
        } else {
            // 从tag中获取ViewHolder
            holder = currentConvertView.tag as ViewHolder
        }

        // All binding steps share one try, so a failure at any step leaves every later view
        // showing whatever the recycled row held before, and the row is still returned.
        try {
            // 获取当前位置的债券数据
            val bondData = getItemData(position)
            // May be null; it is used only when quoteCode is also non-empty.
            val brokerModel: AutoDisposer? = bondData.quoteHolder.latestQuote

            // 设置债券名称
            holder.bondName!!.text = if (TextUtils.isEmpty(bondData.bondName)) "--" else "" + bondData.bondName
            // 设置文字主题颜色（在setText之后）
            applyThemeTextColor(
                holder.bondName!!,
                ColorIds.wind_neutral_normal_text_color_black,
                ColorIds.wind_neutral_normal_text_color_white
            )

            // 设置剩余期限
            holder.remainingTerm!!.text = if (TextUtils.isEmpty(bondData.remainingTerm)) "--" else "" + bondData.remainingTerm

            // 有行情数据时使用行情价格，否则使用债券自身的价格
            val number: Float? = if (bondData.quoteCode.isNotEmpty() && brokerModel != null) {
                // A quote whose price is null makes number null, so the price shows "--" even
                // though a quote exists.
                brokerModel.price?.toFloat()
            } else {
                bondData.price
            }

            // 设置价格文字颜色和内容
            if (number == null || number < -1E35) {
                // Null, or any value below -1E35 such as -Float.MAX_VALUE, counts as missing; the
                // neutral theme colour is set so that a recycled row loses its earlier price
                // colour.
                holder.sellCount!!.text = "--"
                holder.sellCount!!.setTextColor(
                    ThemeUtils.getColor(
                        ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_black),
                        ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_white)
                    )
                )
            } else {
                // 根据报价类型设置颜色
                holder.sellCount!!.setTextColor(
                    if (bondData.priceType === BondModel.Type.PRICE) ColorUtils2.getColor(number) else ChangeColorUtils.getColor(
                        number
                    )
                )
                // 设置价格内容（有行情数据使用行情文本，否则进行格式化）
                holder.sellCount!!.text = if (bondData.quoteCode.isNotEmpty() && brokerModel != null) {
                    // The quote's text is shown as given, with no formatting or suffix added here,
                    // while its colour still follows number.
                    brokerModel.priceText
                } else {
                    // Two decimals plus the priceType suffix, for example "%" for PRICE and "bp"
                    // for any other type.
                    StringBuilder().append(NumberFormatter.format(number, 2)).append(
                        this.getUnitSuffix(bondData.priceType)
                    ).toString()
                }

            }


            // 有行情数据时显示格式化后的价格，否则显示交易量
            holder.transitionNum!!.text = if (bondData.quoteCode.isNotEmpty() && brokerModel != null) {
                // With a quote, this view repeats the price, and a null number falls back to 0f,
                // so it shows the formatted 0 with a suffix while sellCount shows "--"; without a
                // quote, volume 0 gives "--" and any other volume gets the debt_bi unit string.
                StringBuilder().append(NumberFormatter.format(number ?: 0f, 2)).append(
                    this.getUnitSuffix(
                        bondData.priceType
                    )
                ).toString()
            } else if (bondData.volume == 0) {
                // 无交易量：显示空
                "--"
            } else {
                // 有交易量：显示交易量单位（亿）
                bondData.volume.toString() + ResourceUtils2.getString(StringRes2.debt_bi)
            }


            // 无授权时显示无授权标识，否则显示价格和交易量
            holder.priceNoAuth!!.visibility = if (bondData.priceType === BondModel.Type.NO_AUTH) View.VISIBLE else View.GONE
            // Visibility is set on every bind because rows are recycled; a NO_AUTH price shows
            // only the icon.
            holder.sellCount!!.visibility = if (bondData.priceType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE
            holder.transitionNum!!.visibility = if (bondData.priceType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE

            // 设置买入价和卖出价
            val bidPrice = NumberUtils2.toFloat(bondData.bidPrice)
            // The null checks below test the source strings, not these floats, so a null price
            // always shows "--" whatever toFloat returns for it.
            val askPrice = NumberUtils2.toFloat(bondData.askPrice)

            // 设置买入价内容（空值、最大值或无效值显示"--"）
            if (bondData.bidPrice == null || Math.abs(bidPrice) == Float.MAX_VALUE || bidPrice < -1E35) {
                // Shown as "--" when the string is null, the value's magnitude equals
                // Float.MAX_VALUE, or the value is below -1E35.
                holder.bid!!.text = "--"
            } else {
                // The suffix comes from bidType rather than priceType, so bid and price can carry
                // different units.
                holder.bid!!.text = StringBuilder().append(NumberFormatter.format(bidPrice, 2)).append(
                    this.getUnitSuffix(bondData.bidType)
                ).toString()
            }


            // 设置卖出价内容（空值、最大值或无效值显示"--"）
            if (bondData.askPrice == null || Math.abs(askPrice) == Float.MAX_VALUE || askPrice < -1E35) {
                holder.ofr!!.text = "--"
            } else {
                // kotlin.text.StringBuilder is the same JVM StringBuilder used above; the suffix
                // follows askType.
                holder.ofr!!.text = kotlin.text.StringBuilder().append(NumberFormatter.format(askPrice, 2))
                    .append(this.getUnitSuffix(bondData.askType)).toString()
            }


            // 设置优买和优卖
            bindColoredText(bondData.goodBuy, holder.goodBuy!!, 1f)
            // The colour values passed are 1f for best buy and -1f for best sell; empty or "--"
            // text gets 0f instead.
            bindColoredText(bondData.goodSell, holder.goodSell!!, -1f)

            // 根据买入价类型设置显示控件
            // 无授权类型：显示无授权买入价图标
            // 其他类型：显示优买
            holder.bidNoAuth!!.visibility = if (bondData.bidType === BondModel.Type.NO_AUTH) View.VISIBLE else View.GONE
            // Bid is hidden whenever quoteCode is non-empty, even if latestQuote is null, which
            // differs from the price branch that also requires a quote object.
            holder.goodBuy!!.visibility = if (bondData.bidType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE

            // 根据行情数据和买入价类型设置买入价显示
            // 有行情数据或无授权类型：隐藏买入价
            // 其他情况：显示买入价
            holder.bid!!.visibility =
                if (bondData.quoteCode.isNotEmpty() || bondData.bidType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE

            // 根据卖出价类型设置显示控件
            // 无授权类型：显示无授权卖出价图标
            // 其他类型：显示优卖
            holder.ofrNoAuth!!.visibility = if (bondData.askType === BondModel.Type.NO_AUTH) View.VISIBLE else View.GONE
            // Same rule as the bid side, driven by askType and quoteCode.
            holder.goodSell!!.visibility = if (bondData.askType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE

            // 根据行情数据和卖出价类型设置卖出价显示
            // 有行情数据或无授权类型：隐藏卖出价
            // 其他情况：显示卖出价
            holder.ofr!!.visibility =
                if (bondData.quoteCode.isNotEmpty() || bondData.askType === BondModel.Type.NO_AUTH) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            // The exception is both printed and saved through Logger under this class's name; it
            // does not reach the list.
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(MyBondAdapter::class.java.name, e)
        }

        // Never null here: it is either the passed convertView or the newly inflated one.
        return currentConvertView!!
    }

    /**
     * ViewHolder内部类
     * 用于缓存列表项中的视图引用，提高列表滚动性能
     */
    inner class ViewHolder(
        /**
         * 债券名称TextView
         */
        val bondName: TextView?,
        /**
         * 价格TextView
         */
        val sellCount: TextView?,
        /**
         * 优买TextView
         */
        val goodBuy: TextView?,
        /**
         * 优卖TextView
         */
        val goodSell: TextView?,
        /**
         * 剩余期限TextView
         */
        val remainingTerm: TextView?,
        /**
         * 交易量TextView
         */
        val transitionNum: TextView?,
        val bid: TextView?,
        val ofr: TextView?,
        val priceNoAuth: ImageView?,
        val bidNoAuth: ImageView?,
        val ofrNoAuth: ImageView?
    )

    /**
     * 获取单位后缀
     * @param type 报价类型
     * @return 单位后缀字符串（价格类型返回"%"，其他返回"bp"）
     */
    fun getUnitSuffix(type: BondModel.Type?): String {
        // 根据报价类型返回对应的单位后缀
        return if (type === BondModel.Type.PRICE) "%" else "bp"
    }

    /**
     * 绑定文本并设置颜色
     * @param text 显示的文本内容
     * @param textView TextView实例
     * @param defaultColorValue 有内容时用于计算颜色的数值
     */
    fun bindColoredText(text: String?, textView: TextView, defaultColorValue: Float) {
        // Null, empty and "--" texts all get colour value 0f; a null text leaves the TextView
        // empty.
        if (TextUtils.isEmpty(text) || text == "--") {
            textView.setTextColor(ColorUtils2.getColor(0.0f))
        } else {
            // The sign of the colour value comes from the caller: 1f for best buy and -1f for best
            // sell.
            textView.setTextColor(ColorUtils2.getColor(defaultColorValue));
        }
        textView.text = text;
    }

}
