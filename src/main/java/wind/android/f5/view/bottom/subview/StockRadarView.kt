/*
 * Radar panel for one stock code. On construction it inflates its layout into itself and adds a
 * radar view to the container found there, while the base live container receives the code and,
 * through getModelClass, the view-model type.
 */
package wind.android.f5.view.bottom.subview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.selmetix.f5.base.weight.F5LiveContainer
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.bottom.view.radar.F5RadarView

import kd.RadarViewModel

import m20.IdRes2
import m20.LayoutIds

class StockRadarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var windCode: String): F5LiveContainer<RadarViewModel>(context, windCode) {

    init {
        LayoutInflater.from(this.context).inflate(LayoutIds.stock_view_radar, this)
        val view = F5RadarView(context)
        findViewById<F5LiveLinearLayout>(IdRes2.stock_radar_container).addView(view)
    }

    override fun getModelClass(): Class<RadarViewModel> = RadarViewModel::class.java
}
