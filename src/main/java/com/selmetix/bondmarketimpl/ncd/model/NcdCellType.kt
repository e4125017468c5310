package com.selmetix.bondmarketimpl.ncd.model

/**
 * The kind of a cell in the NCD offer grid; value is the cell's view type in the adapter.
 */
enum class NcdCellType(val value: Int) {
    /** A real offer of an issuer for one term. */
    DATA(0),

    /** The issuer row that heads its term cells. */
    BANK(1),

    /** A term with no offer. */
    EMPTY(2)
}
