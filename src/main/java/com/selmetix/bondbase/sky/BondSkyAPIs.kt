package com.selmetix.bondbase.sky

/** The bond data service's requests on the sky connection: their app class and command id. */
enum class BondSkyAPIs(val appClass: Int, val commandId: Int) {
    API_1314_3723(1314, 3723)
}
