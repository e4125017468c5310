package com.selmetix.f5.bottom.model

/**
 * The agencies' latest ratings of a security, as the JSON text the research tab reads (its
 * "recentRatingInfoList" array holds one entry per rating); null or empty when there are none.
 */
class F5AgencyRatingOutModel(val recentRatingInfoResponse: String?)
