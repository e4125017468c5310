package com.selmetix.f5request.model.base

/** One sector that a security belongs to, as the server sends it. */
class GetBelongPlateModel
