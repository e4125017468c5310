package com.selmetix.f5request.model.`in`

/** The input of the request for a security's theme labels, sent as JSON. */
class SubLabelInModel
