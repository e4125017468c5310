package com.selmetix.f5.header.model

/** Asks the security's daily briefing (F5DailyBriefingBusiness): its code and its short name. */
class F5DailyBriefingInModel(val windCode: String, val windName: String)
