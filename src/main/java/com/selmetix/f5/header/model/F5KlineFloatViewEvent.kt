package com.selmetix.f5.header.model

/** A user's interaction with the K-line chart's float box, as KlineFloatViewCallback.onViewEvent hears it. */
class F5KlineFloatViewEvent
