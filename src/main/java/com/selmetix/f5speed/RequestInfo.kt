package com.selmetix.f5speed

/**
 * The name the F5 k-line quote callbacks give a security's real-time quote: an [IndicatorSnapshot].
 */
typealias RequestInfo = IndicatorSnapshot
