package com.selmetix.marketimpl.view.map

import java.io.Serializable

/**
 * One index of the world map: its code, last price (indicator 3) and its change over the chosen
 * range as text ("1.23%"; "--" until a quote comes). Kept in the object cache between starts.
 */
class GlobalMap2Model(val windCode: String) : Serializable {
    var newPrice: Float = 0.0f
    var changeRange: String = "--"
}
