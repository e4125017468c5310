/*
 * Holds the same-issuer query: a windCode and companyId, paging by pageNo and pageSize, an
 * activity flag, a maturity type, bond types, a market type and a sort string.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SameIssuerBusiness
import com.selmetix.bondf5impl.business.model.SameIssuerBondTypeBean
import com.selmetix.bondf5impl.business.model.SameIssuerMarketType

/**
 * Every field is a var, so a holder can change the page or the sort on this object in place.
 */
@BondF5BusinessBinding(BondF5SameIssuerBusiness::class)
class SameIssuerQuery(
    //windCode
    var windCode: String,
    //页号
    var pageNo: Int,
    //每页多少条
    var pageSize:Int,
    //企业Id
    var companyId:String,
    //是否活跃
    var isActive:Boolean,
    //到期类型
    var maturedType:Int,
    //债券分类
    var bondTypes:List<SameIssuerBondTypeBean>,
    //市场类型
    var tabListingPlaceType:SameIssuerMarketType,
    //排序方式
    var sort:String,
    //是否通过点击表头排序触发
    var reloadBySort:Boolean
)
