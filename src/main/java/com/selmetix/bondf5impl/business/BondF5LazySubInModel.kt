/*
 * Mutable holder of a model value together with an isSub flag.
 */
package com.selmetix.bondf5impl.business

open class BondF5LazySubInModel<T>(
    /**
     * model对应的通道的model
     */
     var value: T?,
     var isSub: Boolean
)
