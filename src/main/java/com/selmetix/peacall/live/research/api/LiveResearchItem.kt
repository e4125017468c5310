package com.selmetix.peacall.live.research.api

/**
 * One survey (research activity) the user registered for, as survey.SurveyApi's
 * queryMySurveyActivityRegList answers it; the first commit reads none of its fields.
 */
class LiveResearchItem
