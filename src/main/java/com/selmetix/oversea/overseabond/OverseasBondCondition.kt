package com.selmetix.oversea.overseabond

import app.config.JsonUtils2

/**
 * The overseas bond quote filter: the lists of chosen values of each filter, the bounds of the
 * ranges (empty when open) and the search keyword. It travels as JSON to the options screen and
 * back; source code 0 alone means every source.
 */
class OverseasBondCondition {
    var sourceCodes: MutableList<Int> = mutableListOf(0)
    var standardPoorRatings: MutableList<String> = mutableListOf()
    var industries: MutableList<String> = mutableListOf()
    var remainingTerms: MutableList<String> = mutableListOf()
    var currencyTypes: MutableList<String> = mutableListOf()
    var provisions: MutableList<String> = mutableListOf()
    var comProperties: MutableList<String> = mutableListOf()
    var subjectSector: MutableList<String> = mutableListOf()
    var charge: MutableList<String> = mutableListOf()
    var province: MutableList<String> = mutableListOf()
    var issueStructure: MutableList<String> = mutableListOf()
    var keyword: String = ""
    var startYY: String = ""
    var endYY: String = ""
    var startTwentyRate: String = ""
    var endTwentyRate: String = ""
    var startSixtyRate: String = ""
    var endSixtyRate: String = ""
    var startMidRate: String = ""
    var endMidRate: String = ""
    var startYTM: String = ""
    var endTYM: String = ""

    /** Whether any filter is set beyond "every source" (the keyword does not count). */
    fun hasCondition(): Boolean {
        val lists = listOf(standardPoorRatings, industries, remainingTerms, currencyTypes, provisions,
            comProperties, subjectSector, charge, province, issueStructure)
        val bounds = listOf(startYY, endYY, startTwentyRate, endTwentyRate, startSixtyRate, endSixtyRate,
            startMidRate, endMidRate, startYTM, endTYM)
        return (sourceCodes.isNotEmpty() && sourceCodes != listOf(0)) ||
            lists.any { it.isNotEmpty() } || bounds.any { it.isNotBlank() }
    }

    companion object {
        /**
         * A copy of the condition fit to send: no source chosen means every source, and the keyword
         * and bounds are trimmed. The given condition is left as it is.
         */
        @JvmStatic
        fun checkCondition(condition: OverseasBondCondition?): OverseasBondCondition {
            val checked = JsonUtils2.fromJson(JsonUtils2.toJson(condition ?: OverseasBondCondition()),
                OverseasBondCondition::class.java) ?: OverseasBondCondition()
            if (checked.sourceCodes.isEmpty()) {
                checked.sourceCodes = mutableListOf(0)
            }
            checked.keyword = checked.keyword.trim()
            checked.startYY = checked.startYY.trim()
            checked.endYY = checked.endYY.trim()
            checked.startTwentyRate = checked.startTwentyRate.trim()
            checked.endTwentyRate = checked.endTwentyRate.trim()
            checked.startSixtyRate = checked.startSixtyRate.trim()
            checked.endSixtyRate = checked.endSixtyRate.trim()
            checked.startMidRate = checked.startMidRate.trim()
            checked.endMidRate = checked.endMidRate.trim()
            checked.startYTM = checked.startYTM.trim()
            checked.endTYM = checked.endTYM.trim()
            return checked
        }
    }
}
