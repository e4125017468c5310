/*
 * Holds a non-null, possibly empty, list of BondF5RelatedIndexItem as the output bound to
 * BondF5IndexBottomBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IndexBottomBusiness
import model.BondF5RelatedIndexItem

@BondF5BusinessBinding(BondF5IndexBottomBusiness::class)
class RelatedIndexOutModel(val relatedIndexModelList: List<BondF5RelatedIndexItem>)
