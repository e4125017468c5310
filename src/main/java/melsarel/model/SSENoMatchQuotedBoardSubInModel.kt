/*
 * Carries a subscribe flag for the SSE no-match quoted board business, set through the
 * constructor.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSENoMatchQuotedBoardBusiness

@BondF5BusinessBinding(BondF5SSENoMatchQuotedBoardBusiness::class)
class SSENoMatchQuotedBoardSubInModel {
    /**
     * The class is final, so the protected setter serves no subclass and sub keeps its constructor
     * value.
     */
    var sub: Boolean = false
        protected set

    constructor(sub: Boolean) {
        this.sub = sub
    }
}
