package com.selmetix.f5.header.model

import com.selmetix.f5.header.business.F5DailyBriefingBusiness

/** The security's daily briefing as the briefing service answered it; null when no answer came. */
class F5DailyBriefingOutModel(val dataResponse: F5DailyBriefingBusiness.ResponseBean?)
