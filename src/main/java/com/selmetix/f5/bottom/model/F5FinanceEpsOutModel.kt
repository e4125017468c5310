package com.selmetix.f5.bottom.model

/** The research tab's earnings-per-share table: one line per row of the table. */
class F5FinanceEpsOutModel(val rows: List<String>)
