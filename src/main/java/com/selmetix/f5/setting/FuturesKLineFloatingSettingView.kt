package com.selmetix.f5.setting

import android.content.Context

/**
 * The K-line settings panel of futures, whose big-bill bubbles count lots (VolumeBigBill).
 */
class FuturesKLineFloatingSettingView(context: Context) : KLineFloatingSettingView(context) {
    companion object {
        /**
         * Futures types: 12, and 25 (the two types the quote detail screen takes for futures
         * before it reads the variety code).
         */
        fun isSupport(sectype: Int): Boolean = sectype == 12 || sectype == 25
    }
}
