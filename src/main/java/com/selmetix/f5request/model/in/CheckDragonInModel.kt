package com.selmetix.f5request.model.`in`

/** The input of the query whether a security was on the dragon (top traders) list, sent as JSON. */
class CheckDragonInModel
