/*
 * Plain holder pairing a stock code and plate name with up and down values.
 */
package app.fund.manager

class PlateUpDownModel(
    var stockCode: String? = null,
    var plateName: String? = null,
    var upValue: Int = 0,
    var downValue: Int = 0
)
