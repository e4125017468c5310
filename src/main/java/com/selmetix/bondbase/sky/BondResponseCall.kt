package com.selmetix.bondbase.sky

/** Hears a bond data request's reply (with its serial number) or its error code. */
interface BondResponseCall {
    fun onResponse(message: BondSkyMessage, serialCode: Int)

    fun error(errorCode: Int, serialNum: Int)
}
