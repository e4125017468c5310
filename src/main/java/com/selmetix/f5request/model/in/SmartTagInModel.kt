package com.selmetix.f5request.model.`in`

/** Asks the smart tags of the security with this code (answered as F5SmartTagOutModel). */
class SmartTagInModel(val windCode: String)
