/*
 * Handles quote-subscription callbacks for the index code. On the UI thread it looks up the
 * index's entry and reads indicator 187. If the indicator is present, its value becomes the index
 * holder's circulating shares and the business moves to state 2.
 */
package com.selmetix.f5.header.view.charts.kline.business

import android.util.Log
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.RequestInfo

internal class F5KlineBusinessIndexCallback(private val business: F5KlineBusiness) : F5SpeedManager.QuoteCallback {
    companion object {
        fun applyIndexData(business: F5KlineBusiness, map: MutableMap<String?, RequestInfo?>?) {
              // Nothing happens when indexCode is null or the map has no entry for it. A missing
              // indicator leaves both the holder and the state unchanged.
              business.indexCode?.let {
                  val info = map?.get(business.indexCode) ?: return@let
                  // indicator 187 carries the index's circulating share capital
                  val item = info.indicators[187]
                  if (item != null) {
                      business.getIndexHolder().circulatingShares = (item.indValue)
                      Log.d("F5KlineBusiness", "1订阅指数流通股本返回${item.indValue}")
                      business.updateState(2)
                  }
              }
        }
    }

    override fun onCallBack(map: MutableMap<String?, RequestInfo?>?) {
        business.runOnUi {
          applyIndexData(business, map)
        }
    }

}
