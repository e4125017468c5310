package com.selmetix.template.repository.wrapper

import com.selmetix.template.arch.livedata.ErrorData

/** A repository's answer: the data it got (originData), or, when the request failed, error. */
class RepoData<T> private constructor(val originData: T?, val error: ErrorData?) {
    constructor(originData: T?) : this(originData, null)

    constructor(error: ErrorData) : this(null, error)
}
