package com.selmetix.f5.header.view.charts.trend.uperpos

/**
 * The event that lays the security uperposCode over the trend chart of windCode.
 */
data class F5TrendUperposModel(val uperposCode: String, val windCode: String)
