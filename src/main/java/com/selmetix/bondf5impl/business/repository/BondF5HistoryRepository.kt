package com.selmetix.bondf5impl.business.repository

import com.selmetix.bondf5impl.business.queryBondF5Report

/**
 * Loads a bond's compose trend from its report, a page of days at a time: the newest days, or the
 * days before a date (the oldest one shown); rows are the date first, then the day's values.
 */
open class BondF5HistoryRepository(private val reportName: String) {

    suspend fun load(windCode: String): List<List<String>> = queryBondF5Report(reportName, "windCode" to windCode)

    suspend fun loadBefore(windCode: String, date: String?): List<List<String>> =
        if (date.isNullOrEmpty()) emptyList() else queryBondF5Report(reportName, "windCode" to windCode, "endDate" to date)
            .filter { it.firstOrNull() != date }
}
