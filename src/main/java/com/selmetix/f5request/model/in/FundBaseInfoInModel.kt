package com.selmetix.f5request.model.`in`

/** The input of the fund's base information (its founding date among it): the fund's code. */
class FundBaseInfoInModel(var windCode: String = "")
