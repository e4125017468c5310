package com.selmetix.f5.bottom.model

import com.selmetix.base.config.report.SimpleDocumentInfo

/**
 * The research tab's answer: the reports loaded so far, page 1 first ([documentList]), and whether
 * the server may hold another page ([hasMore]).
 */
class F5ResearchOutModel(val documentList: List<SimpleDocumentInfo>, val hasMore: Boolean)
