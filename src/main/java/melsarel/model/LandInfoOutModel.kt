package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5UibLandRightBusiness
import com.selmetix.bondf5impl.business.model.BondF5UibLandInfoChildModel

/**
 *@des 地产证信息数据输出参数
 */
@BondF5BusinessBinding(BondF5UibLandRightBusiness::class)
class LandInfoOutModel(
    //table数据
    var landInfoList: List<BondF5UibLandInfoChildModel>
)
