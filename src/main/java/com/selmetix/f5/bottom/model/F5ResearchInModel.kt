package com.selmetix.f5.bottom.model

/**
 * The research tab's request (F5ResearchFragment to F5ResearchBusiness): the page (from 1) of the
 * research reports on the security [windCode].
 */
data class F5ResearchInModel(val windCode: String, val page: Int)
