package kd

import com.selmetix.f5.base.live.BaseViewModel

/**
 * The event hub of a stock's radar block (StockRadarView) on the quote detail page; the first
 * commit binds no radar business to it.
 */
class RadarViewModel : BaseViewModel()
