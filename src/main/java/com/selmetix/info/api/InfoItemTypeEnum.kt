package com.selmetix.info.api

/**
 * How a news tab shows its items: an ordinary column list, the AI brief of recommended news, or
 * the news read before.
 */
enum class InfoItemTypeEnum {
    NEWS_LIST,
    NEWS_RECOMMEND,
    NEWS_HISTORY
}
