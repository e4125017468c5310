package com.selmetix.info.requester

/** [ListDataCallback] under the name the news list's requester takes it by. */
typealias InfoRequesterCallback = ListDataCallback
