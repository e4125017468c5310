/*
 * Keeps the latest model value and the currently active subscribe/unsubscribe pair. updateValue
 * only stores the value and never subscribes. subscribe first runs the previous pair's
 * unsubscribe, then calls the new subscribe method with the stored value if there is one, and
 * keeps the pair. If subscribe comes before any value is stored, subMethod is skipped, but the
 * pair is still kept for a later unsubscribe.
 */
package com.selmetix.bondf5impl.business

import com.selmetix.log.log1.Logger

class LazySubscribeManager<T> {

    /**
     * model对应的通道的model
     */
    private var value: T? = null


    private var pairMethod:PairMethod<T>?=null

    /**
     * 更新值
     * @param value T
     */
    fun updateValue(value: T?) {
        try {
            // Null and equal values are ignored, so a null never clears a stored value.
            if (null != value && this.value != value) {
                this.value = value
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.LazySubscribeManager", e)
        }
    }


    /**
     * 通知给外部去订阅或者取消订阅
     * @param pairMethod PairMethod<T>
     */
    fun subscribe(pairMethod:PairMethod<T>) {
        try {
            //先取消订阅
            unsubscribe()
            // With no stored value yet, nothing is subscribed now.
            value?.let {
                pairMethod.subMethod(it)
            }
            this.pairMethod=pairMethod
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.LazySubscribeManager", e)
        }

    }


    /**
     * 取消订阅
     */
    fun unsubscribe() {
        try {
            // The pair is cleared after its unsubscribe runs, so repeated calls invoke unSubMethod
            // once.
            pairMethod?.unSubMethod?.invoke()
            pairMethod=null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.LazySubscribeManager", e)
        }

    }


    class PairMethod<T>(val  subMethod:(T)->Unit,val unSubMethod:()->Unit)
}
