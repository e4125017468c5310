/*
 * One row of trade detail data built on BBQDataModel. Its values are strings that default to "--"
 * and are set one at a time through setters. A table reads them through getColumnData by column
 * name, where time and name come from the base class.
 */
package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.log.log1.Logger

//成交明细
class TradeDetailModel: BBQDataModel() {
    private var type = "--" //成交类型
    private var price = "--"  //成交价
    private var change = "--"
    private var source = "--" //明细来源
    private var itemId = "--"

    val tradeDetail: MiddlewareResourceIds = MiddlewareResourceIds()

    /**
     * Lookup by column index always returns null, so columns have to be requested by name.
     */
    override fun getColumnData(index: Int): Any? {
        return null
    }

    override fun getColumnData(name: String): Any? {
        try{
            // Keys are matched exactly. An unknown key returns "--", the same as an unset field,
            // while a Throwable during lookup is logged and gives null.
            return when (name) {
                "itemId" -> itemId
                "source" -> source
                "type" -> type
                "time" -> time
                "name" -> this.name
                "change" -> change
                "price" -> price
                else -> "--"
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
        return null
    }

    /**
     * itemId is also the "itemId" column, so setting it changes what getColumnData("itemId")
     * returns.
     */
    fun getItemId() = itemId
    fun setItemId(itemId: String){
        try{
            this.itemId = itemId
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
    }

    fun setType(type: String) {
        try{
            this.type = type
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
    }

    fun setPrice(price: String) {
        try{
            this.price = price
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
    }

    fun setChange(change: String) {
        try{
            this.change = change
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
    }

    fun setSource(source: String) {
        try{
            this.source = source
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.TradeDetailModel",e)
        }
    }

}
