package com.selmetix.f5.bottom.model

/** The announcements tab's request for the events of the security [windCode] (its header). */
data class F5EventsInModel(val windCode: String)
