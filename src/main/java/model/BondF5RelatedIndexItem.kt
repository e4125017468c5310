package model

/**
 * One index related to the bond on the F5 page, a row of BondF5RelatedIndexAdapter: the index's
 * code (opened on a tap), its Chinese and English names, and its latest value, change and change
 * ratio as display text (null where the source has none).
 */
data class BondF5RelatedIndexItem(
    val windCode: String?,
    val nameCn: String?,
    val nameEn: String?,
    val latestValue: String?,
    val change: String?,
    val changeRatio: String?
)
