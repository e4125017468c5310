package com.selmetix.f5.bottom.model

/** The position ranking of a commodity contract: one row of the members' holdings per line. */
class F5GoodsHolderOutModel(val windCode: String, val rows: List<List<String>>)
