package com.selmetix.f5request.model

import app.config.JsonUtils2

/** The investor Q&A search as it is sent: the search body inside the service call. */
class InvestorRepository {

    /** The search: date range, key, fields, page, order, source, type, user, dimension and site. */
    class InvestorQaRequestBody(
        val dateRange: String,
        val key: String?,
        val fields: String?,
        val highlightFields: String?,
        val pageIndex: String,
        val pageSize: String,
        val excludeFields: String,
        val sort: String,
        val source: String?,
        val type: String?,
        val userId: String,
        val dimension: String?,
        val siteId: String
    )

    /** The service call (its body, language, method and session); its text is its JSON. */
    class InvestorQaModel(
        val body: InvestorQaRequestBody,
        val lang: String,
        val method: String,
        val sessionId: String?
    ) {
        override fun toString(): String = JsonUtils2.toJson(this)
    }
}
