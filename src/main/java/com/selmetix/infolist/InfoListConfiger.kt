package com.selmetix.infolist

import com.selmetix.infolist.model.InfoTabItem

/**
 * Makes the tabs of the news page's columns.
 */
class InfoListConfiger private constructor() {

    /** The tab of the column code, captioned name: an ordinary list of that column. */
    fun createTabItem(name: String?, code: String?): InfoTabItem {
        return InfoTabItem(name ?: "", code ?: "")
    }

    companion object {
        private val instance = InfoListConfiger()

        fun getInstance(): InfoListConfiger = instance
    }
}
