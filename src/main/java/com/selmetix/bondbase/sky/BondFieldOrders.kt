package com.selmetix.bondbase.sky

/** A sort order of a bond cloud query (Orderentity.Direction): ascending 0, descending 1. */
enum class BondFieldOrders(val orderId: Byte) {
    ASC(0),
    DESC(1)
}
