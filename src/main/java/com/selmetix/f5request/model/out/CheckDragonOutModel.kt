package com.selmetix.f5request.model.out

/** The answer whether a security was on the dragon list: the JSON text and the date read from it. */
class CheckDragonOutModel {
    var outputParam: String? = null
    var dragonInDate: String? = null
}
