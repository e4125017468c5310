package com.selmetix.f5.bottom

/**
 * Which list of the quote detail page's bottom tabs a news adapter (NewsRecyclerAdapter) serves:
 * the news tab's live list (F5_LIVE) or a plain news list (F5_NEWS); the adapter picks its row
 * holder by it.
 */
enum class F5BottomConfig {
    F5_LIVE,
    F5_NEWS
}
