/*
 * Shows market ads with square image corners. When no user is logged in, it swaps the market ad id
 * for a remapped one before the base ad view uses it.
 */
package com.selmetix.marketimpl.view

import ad.WindAdView
import android.content.Context
import android.util.AttributeSet
import c7.LoginManager2
import com.selmetix.log.log1.Logger

class MarketAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WindAdView(context, attrs) {
    init {
        setImageRadius(0)
    }

    /**
     * A logged-in user keeps the given id; otherwise remapMarketAdId picks it. If anything throws,
     * the error is logged and the base setter is not called.
     */
    override fun setMarketAdId(marketAdId: Int) {
        try {
            val id = if (LoginManager2.getInstance().isLoggedIn()) {
                marketAdId
            } else {
                // 行情广告id 重新映射替换
                remapMarketAdId(marketAdId)
            }
            super.setMarketAdId(id)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketAdView", e)
        }
    }

    /**
     * Ids 107 through 131 are shifted up by 30, so 107 becomes 137 and 131 becomes 161. Any other
     * id, such as 106 or 132, is returned unchanged.
     */
    fun remapMarketAdId(marketAdId: Int): Int {
        val new = when (marketAdId) {
            107 ->
                137
            108 ->
                138
            109 ->
                139
            110 ->
                140
            111 ->
                141
            112 ->
                142
            113 ->
                143
            114 ->
                144
            115 ->
                145
            116 ->
                146
            117 ->
                147
            118 ->
                148
            119 ->
                149
            120 ->
                150
            121 ->
                151
            122 ->
                152
            123 ->
                153
            124 ->
                154
            125 ->
                155
            126 ->
                156
            127 ->
                157
            128 ->
                158
            129 ->
                159
            130 ->
                160
            131 ->
                161
            else -> marketAdId
        }
        return new
    }
}
