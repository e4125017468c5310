package com.selmetix.f5request.model.`in`

/** The input of the request for the sectors a security belongs to; it carries its own JSON. */
class BelongPlateInModel {
    var json: String? = null
}
