package com.selmetix.f5request.model.`in`

/**
 * The input of the investor Q&A search: the date range, the search key and fields, the page,
 * the order (by the answer's date first when sortByAsk), and the source, type and dimension.
 */
class InvestorQaInModel(
    val startDate: String?,
    val endDate: String?,
    val key: String?,
    val fileds: String?,
    val pageIndex: Int,
    val pageNum: Int,
    val sortByAsk: Boolean,
    val source: String?,
    val type: String?,
    val dimension: String?
)
