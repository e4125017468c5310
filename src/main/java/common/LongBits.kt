package common

/** The bit at [index] (0 the lowest) of a control word: 1 or 0, e.g. 5L.getBit(2) == 1L. */
fun Long.getBit(index: Int): Long = (this shr index) and 1L
