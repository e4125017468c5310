package com.selmetix.f5.bottom.model

/**
 * The news tab's request (F5NewsLiveFragment to F5NewsBusiness): the page (from 1) of the news of
 * the security [windCode]; [live] asks for the tab's live list.
 */
data class F5NewsInModel(val windCode: String, val page: Int, val live: Boolean)
