package com.selmetix.f5.common

/**
 * Hears a wind code's display type (F5WindTypeCache) once it is known.
 */
interface WindTypeCallback {
    fun getType(windType: Int)
}
