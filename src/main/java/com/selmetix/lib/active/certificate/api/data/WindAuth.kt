package com.selmetix.lib.active.certificate.api.data

/** The live server's answer to a quick certification through the user's Wind account: status 50 once it passed. */
class WindAuth {
    var status: Int = 0
}
