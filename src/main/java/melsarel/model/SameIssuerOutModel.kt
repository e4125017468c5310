/*
 * Holds the same-issuer output, with report rows as lists of ReportCell, every windCode, and the
 * page, sort, bond-type, market and maturity settings. These fields mirror SameIssuerQuery, but
 * here the market field is named placeType and the page field is named pageno.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SameIssuerBusiness
import com.selmetix.bondf5impl.business.model.SameIssuerBondTypeBean
import com.selmetix.bondf5impl.business.model.SameIssuerMarketType
import ui.wui.report.model.ReportCell

@BondF5BusinessBinding(BondF5SameIssuerBusiness::class)
class SameIssuerOutModel(
    //数据集
    var data: List<List<ReportCell>>,
    //所有windCode
    var windCodes:MutableList<String>,
    //是否通过点击表头排序触发
    var reloadBySort:Boolean,
    //页号
    var pageno:Int,
    //债券分类
    var bondTypes:List<SameIssuerBondTypeBean>,
    //市场类型
    var placeType:SameIssuerMarketType,
    //到期类型
    var maturedType:Int
)
