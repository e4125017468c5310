package com.selmetix.lib.active.live.api

/** The categories that lives are filed under (liveCategory/queryLiveCategory). */
class QueryLiveCategory {

    /** A top category and its sub-categories. */
    class ParentCategoriesEntity {
        var categoryId: Int = 0
        var categoryName: String? = null
        var children: List<ParentCategoriesEntity> = emptyList()
    }
}
