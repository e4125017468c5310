package com.selmetix.f5.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.ResourceUtils2
import com.selmetix.base.BaseActivity
import f5.R

/**
 * The K-line settings screen of a code: its personalise page (KLineConfigPersonaliseFragment)
 * under the title bar. The code is what the page's code-dependent rows are shown for.
 */
class KLineConfigActivityEx : BaseActivity() {

    companion object {
        private const val EXTRA_WIND_CODE = "windcode"

        fun start(context: Context, windCode: String?) {
            val intent = Intent(context, KLineConfigActivityEx::class.java)
            intent.putExtra(EXTRA_WIND_CODE, windCode)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(R.string.f5_kline_setting_kline_title))
        if (savedInstanceState == null) {
            showFragment(KLineConfigPersonaliseFragment())
        }
    }

    /** The wind code the screen was opened for; null when none was given. */
    fun getStockCode(): String? = intent.getStringExtra(EXTRA_WIND_CODE)
}
