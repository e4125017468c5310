/*
 * Forwards quote-subscription callbacks for the main code to the business on the UI thread,
 * passing the matching RequestInfo to applyItem.
 */
package com.selmetix.f5.header.view.charts.kline.business

import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.RequestInfo

internal class F5KlineBusinessMainCallback(private val business: F5KlineBusiness) : F5SpeedManager.QuoteCallback {
    companion object {
        fun applyCallbackData(business: F5KlineBusiness, map: MutableMap<String?, RequestInfo?>?) {
              // mainCode() is called again for the lookup; a null code, a null map or an absent
              // entry skips applyItem.
              business.mainCode()?.let {
                  val info = map?.get(business.mainCode()) ?: return@let
                  business.applyItem(info)
              }
        }
    }

    override fun onCallBack(map: MutableMap<String?, RequestInfo?>?) {
        business.runOnUi {
          applyCallbackData(business, map)
        }
    }

}
