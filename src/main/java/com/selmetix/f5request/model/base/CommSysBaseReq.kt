package com.selmetix.f5request.model.base

/**
 * The common system request: the app's id, the device's id and the app's version (set by
 * CommSysReqFactory), the command code and the input model's JSON.
 */
class CommSysBaseReq {
    @JvmField
    var APPID: String? = null

    @JvmField
    var DEVICEID: String? = null

    @JvmField
    var VERSION: String? = null

    @JvmField
    var CMDCODE: String? = null

    @JvmField
    var json: String? = null
}
