package wind.wm.widget

/**
 * A star rating the user gave an online service session, as kept (JSON) under
 * "rating_star_record_<key>" in the key-value table and read back when the service chat opens.
 */
class RatingStarRecord(
    /** 1 to 5 stars. */
    var score: Int = 0
)
