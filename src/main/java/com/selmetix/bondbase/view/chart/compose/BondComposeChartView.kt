package com.selmetix.bondbase.view.chart.compose

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import melsarel.model.AgencyHistoryComposeTrendDataModel
import windinfo.android.brimelin.R

/**
 * A bond's compose trend chart: a header, the chart of the trend's days (the first value of each
 * day, oldest on the left) and the entry that opens the larger chart. Its data comes from the data
 * callback: reloadData asks it (with the loading shown when told), refresh asks the last callback
 * again.
 */
class BondComposeChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Where the chart's trend comes from. */
    interface DataCallback {
        suspend fun loadData(): AgencyHistoryComposeTrendDataModel?
    }

    /** The views of the chart. */
    class Binding(val headerView: TextView, val composeChart: ComposeChart, val edailyChart: TextView, val loadingView: ProgressBar)

    private val binding = Binding(
        TextView(context).apply { textSize = 13f; setTextColor(0xFFE8EAEE.toInt()) },
        ComposeChart(context),
        TextView(context).apply { textSize = 12f; setTextColor(0xFF3A8EE6.toInt()); setText(R.string.bond_compose_chart_more) },
        ProgressBar(context).apply { visibility = GONE }
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null
    private var dataCallback: DataCallback? = null

    init {
        orientation = VERTICAL
        addView(binding.headerView)
        addView(binding.loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(binding.composeChart, LayoutParams(LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
        addView(binding.edailyChart)
    }

    fun getBinding(): Binding = binding

    fun setDataCallback(callback: DataCallback) {
        dataCallback = callback
    }

    /** Whether the loading is to show on the next load: while no trend is shown yet. */
    fun needDisplayLoading(): Boolean = binding.composeChart.rows.isEmpty()

    /** Loads the trend from callback (which later refreshes ask again), the loading shown when displayLoading. */
    fun reloadData(callback: DataCallback, displayLoading: Boolean) {
        dataCallback = callback
        load(callback, displayLoading)
    }

    /** Loads the trend again from the last callback. */
    fun refresh() {
        dataCallback?.let { load(it, false) }
    }

    private fun load(callback: DataCallback, displayLoading: Boolean) {
        loadJob?.cancel()
        if (displayLoading) binding.loadingView.visibility = VISIBLE
        loadJob = scope.launch {
            try {
                val data = callback.loadData()
                binding.composeChart.setRows(data?.rows.orEmpty())
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.view.chart.compose.BondComposeChartView", t)
            } finally {
                if (loadJob == coroutineContext[Job]) binding.loadingView.visibility = GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadJob?.cancel()
    }

    /**
     * The trend's line: the first value of each day (rows newest first, drawn oldest on the left);
     * with its delegate enabled a touch marks the nearest day.
     */
    class ComposeChart(context: Context) : View(context) {

        /** Whether the chart answers touches. */
        class Delegate {
            var enabled = false
                private set

            fun setEnabled(enabled: Boolean) {
                this.enabled = enabled
            }
        }

        private val delegate = Delegate()
        private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3A8EE6.toInt(); strokeWidth = 3f }
        private val markPaint = Paint().apply { color = 0xFF8A8F99.toInt(); strokeWidth = 1f }
        private var marked = -1

        /** The days shown, oldest first. */
        var rows: List<List<String>> = emptyList()
            private set

        fun getDelegate(): Delegate = delegate

        fun setRows(newestFirst: List<List<String>>) {
            rows = newestFirst.reversed()
            marked = -1
            invalidate()
        }

        private fun values(): List<Double?> = rows.map { it.getOrNull(1)?.trim()?.toDoubleOrNull() }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val values = values()
            val known = values.filterNotNull()
            if (known.isEmpty()) return
            val min = known.minOrNull()!!
            val span = (known.maxOrNull()!! - min).takeIf { it > 0 } ?: 1.0
            val step = if (values.size > 1) width.toFloat() / (values.size - 1) else 0f
            fun y(v: Double) = (height - (v - min) / span * height).toFloat()
            var last: Pair<Float, Float>? = null
            values.forEachIndexed { i, v ->
                if (v == null) return@forEachIndexed
                val point = i * step to y(v)
                last?.let { canvas.drawLine(it.first, it.second, point.first, point.second, linePaint) }
                last = point
            }
            if (marked in values.indices) canvas.drawLine(marked * step, 0f, marked * step, height.toFloat(), markPaint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!delegate.enabled || rows.isEmpty()) return super.onTouchEvent(event)
            val step = if (rows.size > 1) width.toFloat() / (rows.size - 1) else 1f
            marked = Math.round(event.x / step).coerceIn(0, rows.size - 1)
            invalidate()
            return true
        }
    }
}
