/*
 * Draws the histogram through the base HistogramRenderer, then writes each bar's value as text
 * above it; any failure is logged instead of thrown.
 */
package windinfo.android.bussiness.home.esg

import android.graphics.Canvas
import android.graphics.RectF
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import format.NumberFormatter
import ui.chart.config.HistogramConfig
import ui.chart.data.ui.TrendUIData
import ui.chart.renderer.HistogramRenderer

/**
 * 重写柱形图渲染器,提供绘制顶部文字
 */
class WindEsgHistogramRenderer(config: HistogramConfig) : HistogramRenderer(config) {
    /**
     * This field is set in the init block so getConfig can return it typed as HistogramConfig.
     */
    @JvmField
    val config: HistogramConfig
    override fun getConfig(): HistogramConfig? {
        try {
            return this.config
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgHistogramRendererEx", th)
            return null
        }
    }

    override fun renderChart(canvas: Canvas?, area: RectF?) {
        try {
            super.renderChart(canvas, area)
            // For each point, the map key is the horizontal centre of the label, so half the text
            // width is subtracted. The baseline sits above yPosition by the font's bottom metric
            // plus 4dp, which keeps descenders clear of the bar top. A null canvas or key throws
            // here, the handler below logs it, and the remaining labels are skipped.
            histogramData.getBaseData().getPointDataMap().forEach { (key: Float?, value: TrendUIData.PointInfo) ->
                val text: String = NumberFormatter.formatText(
                    value.yValue.toString()
                )
                canvas!!.drawText(
                    text,
                    key!! - textPaint.measureText(text) / 2,
                    value.yPosition - textPaint.fontMetrics.bottom - SizeUtils.dp2px(
                        4f
                    ),
                    textPaint
                )
            }
        } catch (th: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.esg.WindEsgHistogramRendererEx", th)
        }
    }

    init {
        this.config = config
    }
}
