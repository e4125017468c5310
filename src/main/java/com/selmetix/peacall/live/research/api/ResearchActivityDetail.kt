package com.selmetix.peacall.live.research.api

/**
 * A survey (research activity) in full, as survey.SurveyApi's queryActivityDetail answers it; the
 * first commit reads none of its fields.
 */
class ResearchActivityDetail
