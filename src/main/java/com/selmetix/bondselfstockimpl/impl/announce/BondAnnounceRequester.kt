/*
 * Supplies the announcement list with a single AnnounceRepository and refuses to start a request
 * unless the parameter map carries the windCodes key. The check runs before the parent's
 * startRequest, so a missing key means no request is issued.
 */
package com.selmetix.bondselfstockimpl.impl.announce

import com.selmetix.info.requester.AbstractListRequester
import com.selmetix.info.requester.InfoRepository
import com.selmetix.log.log1.Logger
import r80.AnnounceRepository

class BondAnnounceRequester : AbstractListRequester() {
    companion object {
        /**
         * Only the presence of this key is checked, never its value.
         */
        const val PARAM_WIND_CODES = "windCodes"
    }

    override fun createInfoRepositories(repositories: MutableList<InfoRepository>) {
        try {
            // 资讯公告
            repositories.add(AnnounceRepository())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.announce.BondAnnounceRequester", e)
        }
    }

    override fun startRequest(paramsMap: Map<String, Any>) {
        try {
            if (!checkRequestParams(paramsMap)) return

            super.startRequest(paramsMap)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.announce.BondAnnounceRequester", e)
        }
    }

    /**
     * 校验请求参数的所有必须项
     */
    private fun checkRequestParams(params: Map<String, Any>): Boolean {
        try {
            if (!params.containsKey(PARAM_WIND_CODES)) {
                // error throws IllegalStateException, so control jumps to the catch, which logs it
                // and returns false.
                error("缺少参数$PARAM_WIND_CODES")
                return false
            }
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.announce.BondAnnounceRequester", e)
            return false
        }
    }
}
