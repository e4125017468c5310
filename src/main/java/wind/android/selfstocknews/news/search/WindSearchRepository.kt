package wind.android.selfstocknews.news.search

import app.config.JsonUtils2

/**
 * The request bodies of the search service. A request is one SearchRequestModel, sent as the JSON
 * text that its toString gives: {"queryParam":{...},"loginId":...,"lang":"CHS","action":"generalSearch"}.
 */
object WindSearchRepository {

    /**
     * A full-text query: fullText is the query text (a field may be named in it, e.g. "title:gdp"),
     * moduleName the product the search runs for, classify the kind of document searched, page and
     * pageLines the page of hits asked for (pages count from 1).
     */
    data class EdbSearchRequestBody(
        val fullText: String,
        val subSystemName: String,
        val moduleName: String,
        val classify: String,
        val highlightfields: String,
        val fields: String,
        val page: Int,
        val pageLines: Int,
        val mediaType: String,
        val sort: String
    ) {
        override fun toString(): String = JsonUtils2.toJson(this)
    }

    /** One request: the query, the user's login id, the language and the service action. */
    data class SearchRequestModel(
        val queryParam: Any,
        val loginId: String?,
        val lang: String,
        val action: String
    ) {
        override fun toString(): String = JsonUtils2.toJson(this)
    }
}
