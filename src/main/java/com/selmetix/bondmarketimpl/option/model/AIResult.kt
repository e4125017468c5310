package com.selmetix.bondmarketimpl.option.model

import java.io.Serializable

/**
 * What the AI pricing read from the option quote images: its task, the pricing parameters it
 * found and the institutions' valuations of the option (ovcEvaluateOptionResults).
 */
class AIResult : Serializable {
    var taskId: String? = null
    var optionCalParam: OptionCalParam? = null
    var ovcEvaluateOptionResults: List<OvcEvaluateOptionResult>? = null

    /** One institution's valuation. */
    class OvcEvaluateOptionResult : Serializable {
        var institute: String? = null
    }
}
