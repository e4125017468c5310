package com.selmetix.f5request.model.`in`

/** The input of an index's components request: the index and the trade date asked. */
class IndexComponentInModel(val windCode: String?, val tradeTime: String?)
