package com.selmetix.f5.bottom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selmetix.f5.bottom.datamodel.BondStockDistributionViewModel

/**
 * An F5 data pop-up: the card it shows is its child.
 */
class F5DataPopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The hooks of a card shown in the pop-up: it came on show, the data server answered, the model to bind. */
    interface DataPopCallback {
        fun doVisible()

        fun doSkyResp()

        fun bindModel(model: BondStockDistributionViewModel)
    }
}
