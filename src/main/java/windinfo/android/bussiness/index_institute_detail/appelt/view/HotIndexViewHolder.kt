/*
 * Shows live quote values for one code in a price-change table row, and opens the detail route
 * when the row is tapped. The holder also serves as the quote callback. returnSpeedListModel
 * builds or reuses a subscription for the bound code with four indicators. onSpeedCallback stores
 * the snapshot for that code on the model. bindHotIndex reads the model's snapshot and writes
 * formatted values and colours into the table. A tap does nothing until setWindCodes has supplied
 * a non-empty code list.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.f5speed.IndicatorSnapshot
import com.milerix.base.util.FlashLayout

import speed.ISpeedCallback
import speed.IndicatorColorHelper
import speed.SpeedListModel

import app.ids.ViewIds

import app.config.ListUtils

import formatter.SpeedValueCalculator

import ui.wui.cell.WindPriceChgTableView
import ui.wui.recyclerview.ContentViewHolder

import windinfo.android.bussiness.index_institute_detail.appelt.model.HotIndexModel

class HotIndexViewHolder(itemView: View) : ContentViewHolder(itemView) ,
    ISpeedCallback {

    /**
     * Row position from the last bind, sent as the "position" extra on tap so the detail route
     * opens at this item.
     */
    private var position = 0
    private var flashLayout: FlashLayout? = null
    private var priceChgTableView: WindPriceChgTableView? = null
    private var code: String = ""
    /**
     * Codes handed to F5Session on tap. It starts empty, so taps before setWindCodes are ignored
     * by the guard below.
     */
    private var windCodes: Array<String?> = arrayOf()
    private var speedListModel: SpeedListModel? = null

    init {
        flashLayout = itemView.findViewById(ViewIds.flash_layout_hot_index)
        priceChgTableView = itemView.findViewById(ViewIds.wind_price_chg_tableview_hot_index)
        // Configured once here because the holder and its table are reused across binds.
        priceChgTableView?.initTableConfig()
        flashLayout?.setOnClickListener {
            if (ListUtils.isNotEmpty(windCodes)) {
                val session = F5Session.getInstance()
                session.setWindCodes(windCodes)
                val arouter = ARouter.getInstance()
                val postcard = arouter.build("/F5Adapter/f5detail")
                    .withInt("position", position)
                postcard.navigation()
            }
        }
    }


    /**
     * Unchecked cast, so binding any other model type throws ClassCastException.
     */
    override fun bindModel(dataModel: Any?, position: Int) {
        this.bindHotIndex(dataModel as HotIndexModel, position)
    }

    fun bindHotIndex(dataModel: HotIndexModel, position: Int) {
        // The base call receives the model; returnSpeedListModel and onSpeedCallback later read
        // dataModel as a HotIndexModel.
        super.bindModel(dataModel, position)
        this.position = position

        // With no snapshot yet, the map is null and no cell is refreshed, so the table keeps
        // whatever it last showed.
        dataModel.subscriptionItem?.indicatorMap?.forEach { indicator ->
            // 131 指标直接显示文本值
            if (indicator.key == 131) {
                priceChgTableView?.refreshIndicatorValue(
                    indicator.key,
                    indicator.value.textValue
                )
            } else {
                val value = SpeedValueCalculator.formatValue(
                    indicator.key,
                    indicator.value.indValue, dataModel.code, 0
                )

                // The !! holds because this loop only runs over this same item's map; the colour
                // type drives both the cell and the flash.
                val valueType = IndicatorColorHelper.getColor(
                    indicator.key,
                    dataModel.subscriptionItem!!
                )

                priceChgTableView?.refreshIndicatorValue(
                    indicator.key,
                    value,
                    valueType
                )

                // Runs once per non-text indicator, so one bind can flash several times.
                flashLayout?.flash(valueType)
            }
        }
    }

    fun setWindCodes(windCodes: Array<String?>) {
        this.windCodes = windCodes
    }


    override fun returnSpeedListModel(): SpeedListModel? {
        val code: String = (dataModel as HotIndexModel).code

        // Reused while it still holds the bound code; rebuilt after a rebind to another code.
        if (null != this.speedListModel && speedListModel!!.codes()?.contains(code) == true) {
            return speedListModel!!
        }

        // A fresh model subscribes these four indicators for the bound code only.
        speedListModel = SpeedListModel()
        speedListModel!!.addIndicators(
            131, 3,
            80, 81
        )

        speedListModel?.addWindCode(code)
        return speedListModel!!
    }

    /**
     * Returns true only when data holds a snapshot for the bound code. For example, data {"A": s}
     * with bound code "A" stores s and returns true; with bound code "B", or before the model was
     * built, it returns false and the old snapshot stays.
     */
    override fun onSpeedCallback(data: Map<String?, IndicatorSnapshot?>?): Boolean {
        if (ListUtils.isEmpty(speedListModel?.codes())) {
            return false
        }
        val code: String = (dataModel as HotIndexModel).code
        var subscriptionItem: IndicatorSnapshot? = null
        if (data != null) {
            subscriptionItem = data.get(code)
        }
        if (null != subscriptionItem) {
            (dataModel as HotIndexModel).subscriptionItem = subscriptionItem
            return true
        }
        return false
    }

}
