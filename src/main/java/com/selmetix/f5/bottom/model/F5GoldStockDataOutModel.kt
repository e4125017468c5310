package com.selmetix.f5.bottom.model

/** The brokers' "gold stock" picks that name the security: one line per pick. */
class F5GoldStockDataOutModel(val rows: List<String>)
