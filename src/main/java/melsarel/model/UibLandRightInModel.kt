/*
 * Holds the land-right request by area, date range and company name, and has one method that joins
 * all four fields.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5UibLandRightBusiness

/**
 *@des 地产证信息请求参数
 */
@BondF5BusinessBinding(BondF5UibLandRightBusiness::class)
class UibLandRightInModel(
    //债券地区
    var areaCode: String,
    //日期
    var startDate: String,
    //日期
    var endDate: String,
    //区域公司名字
    var companyName: String
) {
    /**
     * 拼接所有参数
     */
    fun concatAll():String{
        // Joins the fields in this order with no separator, so "A1", "X", "Y" and "Z" give
        // "A1XYZ".
        return areaCode+startDate+endDate+companyName
    }
}
