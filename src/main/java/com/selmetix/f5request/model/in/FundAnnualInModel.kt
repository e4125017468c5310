package com.selmetix.f5request.model.`in`

/** The input of the fund's yearly returns against its peers and benchmark: the fund's code. */
class FundAnnualInModel(var windCode: String = "")
