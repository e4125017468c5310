package com.selmetix.f5.bottom.datamodel

/**
 * One row of a fund's comparison lists (yearly returns, its holdings): the row's label (key) and
 * up to four values (x, y, z, p) with their text colours; "--" where a value is missing. isRank
 * marks a z value that is a rank ("12/345").
 */
class FundListInfo {
    var key: String = ""
    var xValue: String = "--"
    var yValue: String = "--"
    var zValue: String = "--"
    var pValue: String = "--"
    var xTvColor: Int = 0
    var yTvColor: Int = 0
    var zTvColor: Int = 0
    var pTvColor: Int = 0
    var isRank: Boolean = false
}
