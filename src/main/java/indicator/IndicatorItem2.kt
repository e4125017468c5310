package indicator

/** One indicator value of a real-time quote, under the name the F5 trend models use. */
typealias IndicatorItem2 = com.selmetix.f5speed.IndicatorItem
