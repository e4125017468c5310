/*
 * Holds one offer quote entry as strings that default to "--". Setters store the raw text, and
 * most getters return it unchanged. Only size is converted on read, and toString renders the entry
 * as its formatted price. Every setter, getSize and toString catch Throwable and log it with the
 * class name through Logger.
 */
package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.bondbase.ui.ValueFormatter
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2

class BondBrokerQuotesOfrModel {
    private var price = "--"
    private var size = "--"
    private var broker = "--"
    private var amount = "--"
    private var time = "--"
    private var remark = "--"

    fun getTime() = time
    fun setTime(time: String){
        try{
            this.time = time
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }


    fun getAmount() = amount
    fun setAmount(amount: String){
        try{
            this.amount = amount
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }

    /**
     * Size is stored as text and parsed on each call with 0 passed as the fallback, so callers
     * always get an Int. If the parse throws, the error is logged and 0 is returned.
     */
    fun getSize(): Int {
        try{
            return NumberUtils2.parseInt(size, 0)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
        return 0
    }
    fun setSize(size: String){
        try{
            this.size = size
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }

    fun getBroker() = broker
    fun setBroker(broker: String){
        try{
            this.broker = broker
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }

    fun getPrice() = price
    fun setPrice(price: String){
        try{
            this.price = price
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }

    fun getRemark() = remark
    fun setRemark(remark: String){
        try{
            this.remark = remark
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
    }


    /**
     * The text form is the price formatted by ValueFormatter with 4 as its argument, leaving out
     * every other field. If formatting throws, the error is logged and "" is returned.
     */
    override fun toString(): String {
        try{
            return ValueFormatter.format(price, 4)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesOfrModel",e)
        }
        return ""
    }


}
