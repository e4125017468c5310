/*
 * Extension that tells whether a Double is usable. NaN, both infinities and ±Double.MAX_VALUE all
 * count as invalid.
 */
@file:JvmName("BondF5BusinessTableKt")

package com.selmetix.bondf5impl.business

import com.selmetix.log.log1.Logger

/**
 * 是否为有效的数字类型
 */
fun Double.isFiniteNumber(): Boolean {
    try {
        return !this.isInfinite() && !this.isNaN() && this != Double.MAX_VALUE && this != -Double.MAX_VALUE
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5BusinessTableKt", e)
    }

    return false
}
