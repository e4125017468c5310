package com.selmetix.info.api

/**
 * Where a news tab gets its items: the column's list from the news server, or the news read before.
 */
enum class InfoListRequesterTypeEnum {
    NEWS_COLUMN,
    NEWS_HISTORY
}
