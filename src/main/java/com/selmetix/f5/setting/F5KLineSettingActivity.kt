package com.selmetix.f5.setting

import android.os.Bundle
import android.widget.LinearLayout
import app.config.ResourceUtils2
import com.selmetix.base.BaseActivity
import f5.R
import ui.seletor.ButtonSelector2
import ui.seletor.SelectorGroup
import windinfo.android.f5.kline.KLineConfig

/**
 * The K-line height screen: the heights to pick from (0 standard, 1 higher, 2 highest), the one
 * given as "KLineHeightConfig" selected; a pick is stored as the settings' klineHeightKey.
 */
class F5KLineSettingActivity : BaseActivity(), SelectorGroup.StateListener {

    private val heights = intArrayOf(
        R.string.f5_kline_height_normal, R.string.f5_kline_height_higher, R.string.f5_kline_height_highest
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(R.string.f5_kline_height))
        val group = SelectorGroup().apply {
            setChoiceMode(1)
            setStateListener(this@F5KLineSettingActivity)
        }
        val row = LinearLayout(this)
        val current = intent.getIntExtra("KLineHeightConfig", 0)
        heights.forEachIndexed { index, label ->
            val selector = ButtonSelector2(this)
            selector.text = ResourceUtils2.getString(label)
            row.addView(selector, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            selector.setGroup(ResourceUtils2.getString(R.string.f5_kline_height), group)
            if (index == current) {
                selector.setDefaultSelected()
            }
        }
        setContentView(row)
    }

    override fun onStateChange(groupTag: String, tag: String, isSelected: Boolean) {
        val index = heights.indexOfFirst { ResourceUtils2.getString(it) == tag }
        if (index < 0) return
        val model = KLineConfig.getInstance().configModel
        model.klineHeightKey = index
        KLineConfig.getInstance().setConfigModel(model)
        KLineConfig.getInstance().update()
    }
}
