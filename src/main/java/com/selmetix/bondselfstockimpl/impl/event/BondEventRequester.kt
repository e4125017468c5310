/*
 * Feeds the event list from one EventRepository and gates every request on the windCodes key being
 * in the parameter map. When the key is absent, it returns silently before the parent's
 * startRequest.
 */
package com.selmetix.bondselfstockimpl.impl.event

import com.selmetix.info.requester.AbstractListRequester
import com.selmetix.info.requester.InfoRepository
import com.selmetix.log.log1.Logger
import r80.EventRepository

class BondEventRequester : AbstractListRequester() {
    companion object {
        /**
         * Checked by key presence alone; the value's type or content is never examined.
         */
        const val PARAM_WIND_CODES = "windCodes"
    }

    override fun createInfoRepositories(repositories: MutableList<InfoRepository>) {
        try {
            // 事件
            repositories.add(EventRepository())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.event.BondEventRequester", e)
        }
    }

    override fun startRequest(paramsMap: Map<String, Any>) {
        try {
            if (!checkRequestParams(paramsMap)) return

            super.startRequest(paramsMap)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.event.BondEventRequester", e)
        }
    }

    /**
     * 校验请求参数的所有必须项
     */
    private fun checkRequestParams(params: Map<String, Any>): Boolean {
        try {
            if (!params.containsKey(PARAM_WIND_CODES)) {
                // Kotlin's error throws IllegalStateException here; the catch below logs it and
                // yields false, which makes startRequest return without calling the parent.
                error("缺少参数$PARAM_WIND_CODES")
                return false
            }
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.event.BondEventRequester", e)
            return false
        }
    }
}
