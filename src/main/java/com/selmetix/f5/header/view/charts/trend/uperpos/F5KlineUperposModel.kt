package com.selmetix.f5.header.view.charts.trend.uperpos

/**
 * The event that lays the security uperposCode over the K-line chart of windCode.
 */
data class F5KlineUperposModel(val uperposCode: String, val windCode: String)
