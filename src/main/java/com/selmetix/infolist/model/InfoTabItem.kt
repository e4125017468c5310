package com.selmetix.infolist.model

import com.selmetix.info.api.InfoItemTypeEnum
import com.selmetix.info.api.InfoListRequesterTypeEnum

/**
 * One tab of the news page: its caption, the code of its column, how its items show and where
 * they come from. showOnlyImportant limits a column's list to its important news.
 */
class InfoTabItem(val tabName: String, val tabCode: String) {
    var showOnlyImportant = true
    var styleEnum = InfoItemTypeEnum.NEWS_LIST
    var requesterEnum = InfoListRequesterTypeEnum.NEWS_COLUMN
}
