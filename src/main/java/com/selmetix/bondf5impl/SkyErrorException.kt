package com.selmetix.bondf5impl

/** A sky request answered with an error: the server's error number and the request's id. */
class SkyErrorException(val error: Int, val requestId: Int) :
    Exception("sky error $error (request $requestId)")
