package com.selmetix.lib.active.ad.api.data

/** One advert (banner) of the live module's pages: its picture and where a tap goes. */
class AdvertBean {
    var advertId: Int = 0
    var name: String? = null
    var imageId: String? = null
    var linkUrl: String? = null
}
