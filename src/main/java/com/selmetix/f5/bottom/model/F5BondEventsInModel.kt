package com.selmetix.f5.bottom.model

/** A bond's announcements tab's request for the events of the bond [windCode] (its header). */
data class F5BondEventsInModel(val windCode: String)
