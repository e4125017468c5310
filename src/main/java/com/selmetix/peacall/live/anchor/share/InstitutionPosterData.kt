package com.selmetix.peacall.live.anchor.share

import com.selmetix.peacall.live.anchor.api.data.LiveBasicVo

/** What an institution's share poster shows: its logo, name, latest roadshow and share link (as a QR code). */
class InstitutionPosterData {
    var iconId: String? = null
    var anchorName: String? = null
    var shareUrl: String? = null
    var liveBasicVo: LiveBasicVo? = null
}
