package com.selmetix.shell.h5hook

import com.selmetix.sky.protocol.annotation.SerialUnit
import com.selmetix.sky.protocol.annotation.SerialUnits
import com.selmetix.sky.protocol.interf.SelfDefineStruct
import com.selmetix.sky.protocol.interf.SkySerialList
import com.selmetix.sky.protocol.model.HugeString

/**
 * The reply to a product authorization request on the sky connection: its body (JSON text) in
 * response, as the data platform's replies carry it.
 */
class AuthResponse : SkySerialList, SelfDefineStruct {
    @SerialUnits(SerialUnit(0))
    var status: Short = 0

    @SerialUnits(SerialUnit(1))
    var response: HugeString? = null

    override fun isFromProtocal(): Boolean {
        return true
    }
}
