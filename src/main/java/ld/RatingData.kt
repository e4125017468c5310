package ld

/** The security's rating summary on the research tab: one line per rating row. */
class RatingData(val rows: List<String>)
