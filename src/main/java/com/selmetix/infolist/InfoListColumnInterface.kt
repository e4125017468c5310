package com.selmetix.infolist

/** An info list that belongs to a column (channel) of the info library: the column's id. */
interface InfoListColumnInterface {
    fun getColumnId(): String
}
