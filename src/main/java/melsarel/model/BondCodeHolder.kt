package melsarel.model

/**
 * The active bonds of a bond index (report Bond.SpecialReport.NationalAndCDBBond10YTransaction20):
 * the day each became the active bond (yyyyMMdd, its dashes dropped) to its code. The active bond
 * now is the one of the latest day.
 */
class BondCodeHolder(val history: Map<String, String>?) {

    /** The code of the bond that became active last, or null when the history is empty. */
    fun activeBondCode(): String? = history?.maxByOrNull { it.key }?.value
}
