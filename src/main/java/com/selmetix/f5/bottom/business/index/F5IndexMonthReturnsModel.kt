package com.selmetix.f5.bottom.business.index

/** The request of F5IndexMonthReturnsBusiness: the index's code and how many years of returns. */
class InputModel(var code: String = "", var yearCount: Int = 0)

/** An index's return in one year (yyyy), e.g. "12.50%". */
class YearlyData(val year: String, val change: String)

/** An index's return in one month (yyyyMM). */
class MonthlyData(val month: String, val change: String)

/** The yearly and monthly returns of an index, oldest first. */
class F5IndexMonthReturnsModel {
    var yearlyList: List<YearlyData> = emptyList()
    var monthlyList: List<MonthlyData> = emptyList()
}

/** The answer of F5IndexMonthReturnsBusiness. */
class ReturnsOutModel(val model: F5IndexMonthReturnsModel)
