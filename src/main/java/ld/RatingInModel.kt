package ld

/** The research tab's request for the rating summary ([RatingData]) of the security [windCode]. */
data class RatingInModel(val windCode: String)
