package com.selmetix.lib.active.certificate.api.data

/**
 * A user's certification application as the live server takes it: the name, company and title
 * typed on the certification screen and the id of the uploaded business card image.
 */
class UserAuthenApplyCreator {
    var name: String? = null
    var company: String? = null
    var title: String? = null
    var namecardUrl: String? = null
}
