package marketdata

/**
 * The top of a bond's CFETS quote book: best bid and ask net price with their volumes, as display
 * text (null until the report gives them).
 */
class CFETSTopDataModel(
    val bidPrice: String? = null,
    val bidVolume: String? = null,
    val askPrice: String? = null,
    val askVolume: String? = null
)
