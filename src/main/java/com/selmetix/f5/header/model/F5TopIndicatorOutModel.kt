package com.selmetix.f5.header.model

import com.selmetix.f5speed.IndicatorSnapshot

/**
 * The latest quote snapshot of the security that the F5 page's header shows; its views take the
 * snapshot as the model's first component.
 */
data class F5TopIndicatorOutModel(val indicator: IndicatorSnapshot?)
