package com.selmetix.bondmarketimpl.bbq.filter

import app.config.ResourceUtils2
import com.selmetix.bondbase.util.BondBrokerHelper
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondmarketapi.bbq.model.BBQSchema
import ralrator.RalraTorManager
import windinfo.android.brimelin.R
import windinfo.android.f5.net.bbq.network.FieldInEntity

/**
 * The filter state of a bond quote board (BBQ best quotes, DBQ, IBQ), one per board and shared by
 * its screens: the tab shown, the user's filter schemes and the one picked, the sections the user
 * may see, the filter's own options (a field's chosen values), and whether the options changed
 * since the tables last loaded.
 */
class BQOptRepo private constructor(private val board: String) {
    private var logger: BondLogger? = null
    private var selectedTab = ""
    private var optionChanged = false
    private val schemaList = mutableListOf<BBQSchema>()
    private var selectedSchemaName: String? = null
    private val sectionIds = mutableListOf<String>()
    private val filterOptions = LinkedHashMap<String, List<String>>()

    fun setLogger(logger: BondLogger) {
        this.logger = logger
    }

    fun getSelectedTab(): String = selectedTab

    fun setSelectedTab(tab: String) {
        selectedTab = tab
    }

    /** The title of the tab shown: the selected tab. */
    fun getSelectedTitle(): String = selectedTab

    fun isOptionChanged(): Boolean = optionChanged

    fun setOptionChanged(changed: Boolean) {
        optionChanged = changed
    }

    fun setSchemaList(list: MutableList<BBQSchema>) {
        schemaList.clear()
        schemaList.addAll(list)
        logger?.e("$board schemes: ${list.size}")
    }

    fun getSchemaList(): List<BBQSchema> = schemaList

    /** Picks the scheme of this name (null: none); the tables load again with it. */
    fun selectSchema(name: String?) {
        if (name != selectedSchemaName) {
            selectedSchemaName = name
            optionChanged = true
        }
    }

    /** The picked scheme, or null when none is picked or it is no longer in the list. */
    fun getSchema(): BBQSchema? = selectedSchemaName?.let { name -> schemaList.firstOrNull { it.name == name } }

    /** The name of the picked scheme, which its conditions are made for. */
    fun getSchemaOptions(): String? = selectedSchemaName

    fun setSectionIds(ids: MutableList<String>) {
        sectionIds.clear()
        sectionIds.addAll(ids)
    }

    fun getSectionIds(): List<String> = sectionIds

    /** Sets the values chosen for a field (none: the field is not filtered). */
    fun setFilterOption(fieldName: String, values: List<String>) {
        if (values.isEmpty()) filterOptions.remove(fieldName) else filterOptions[fieldName] = values.toList()
        optionChanged = true
    }

    fun getFilterOptions(): Map<String, List<String>> = filterOptions

    /** The filter's options as query conditions: one value is equal (0), several are one of a list (5). */
    fun getConditions(): List<FieldInEntity> = filterOptions.map { (field, values) ->
        FieldInEntity().apply {
            fieldName = field
            operator = if (values.size == 1) 0 else 5
            this.values.addAll(values)
        }
    }

    /** Conditions of which any one may hold; the filter sets none. */
    fun getOrConditions(): List<FieldInEntity> = emptyList()

    /** The scheme's fields that the filter's own options replace. */
    fun getExcludedFieldNames(): List<String> = filterOptions.keys.toList()

    /**
     * The options of a group, the group's "all" option first (with allOption), each checked when
     * its values are the ones chosen for the group's field, the "all" option when none is chosen.
     */
    private fun options(type: BBQOptType, names: List<String>, values: List<String> = names, allOption: Boolean = true): MutableList<BBQFilterOptionsBean> {
        val chosen = type.fieldName?.let { filterOptions[it] }.orEmpty()
        val list = mutableListOf<BBQFilterOptionsBean>()
        if (allOption) list.add(BBQFilterOptionsBean(chosen.isEmpty(), ResourceUtils2.getString(R.string.bond_market_bbq_filter_none), null, true, type, true, null))
        names.forEachIndexed { i, name -> list.add(BBQFilterOptionsBean(values[i] in chosen, name, values[i], false, type, true, null)) }
        return list
    }

    private fun arrayOptions(type: BBQOptType, arrayId: Int, allOption: Boolean = true) =
        options(type, ResourceUtils2.getStringArray(arrayId).toList(), allOption = allOption)

    /** The bond types in four rows, the first with the "all" option. */
    fun firstBondTypeOptions() = arrayOptions(BBQOptType.BOND_TYPE_FIRST, R.array.bond_market_bbq_opt_bond_type_first)

    fun secondBondTypeOptions() = arrayOptions(BBQOptType.BOND_TYPE_SECOND, R.array.bond_market_bbq_opt_bond_type_second, false)

    fun thirdBondTypeOptions() = arrayOptions(BBQOptType.BOND_TYPE_THIRD, R.array.bond_market_bbq_opt_bond_type_third, false)

    fun fourthBondTypeOptions() = arrayOptions(BBQOptType.BOND_TYPE_FOURTH, R.array.bond_market_bbq_opt_bond_type_fourth, false)

    fun bodyLevelOptions() = arrayOptions(BBQOptType.BODY_LEVEL, R.array.bond_market_bbq_opt_body_level)

    fun timeLimitOptions() = arrayOptions(BBQOptType.TIME_LIMIT, R.array.bond_market_bbq_opt_time_limit)

    fun enterpriseOptions() = arrayOptions(BBQOptType.ENTERPRISE, R.array.bond_market_bbq_opt_enterprise)

    fun guaranteeOptions() = arrayOptions(BBQOptType.GUARANTEE, R.array.bond_market_bbq_opt_guarantee)

    /** The brokers of the quotes (source codes 001 to 007) by their names. */
    fun instOptions(): List<BBQFilterOptionsBean> {
        val codes = (1..7).map { "00$it" }
        return options(BBQOptType.INST, codes.map { BondBrokerHelper.nameForCode(it) ?: it }, codes)
    }

    /** "All" and the user's schemes; the picked one is checked. */
    fun filterPlanOptions(): List<BBQFilterOptionsBean> =
        listOf(BBQFilterOptionsBean(selectedSchemaName == null, ResourceUtils2.getString(R.string.bond_market_bbq_filter_none), null, true, BBQOptType.PLAN, true, null)) +
            schemaList.mapNotNull { it.name }.map { BBQFilterOptionsBean(it == selectedSchemaName, it, it, false, BBQOptType.PLAN, true, null) }

    /** "All" and the user's watchlist, which stands for the watchlist's bonds. */
    fun selfGroupOptions(): List<BBQFilterOptionsBean> {
        val codes = RalraTorManager.getInstance().getSelfChild()?.elements?.mapNotNull { it.windCode }.orEmpty()
        val chosen = filterOptions[BBQOptType.SELF_GROUP.fieldName!!]
        return listOf(
            BBQFilterOptionsBean(chosen == null, ResourceUtils2.getString(R.string.bond_market_bbq_filter_none), null, true, BBQOptType.SELF_GROUP, true, null),
            BBQFilterOptionsBean(chosen != null, ResourceUtils2.getString(R.string.bond_market_bbq_opt_self_group), "self", false, BBQOptType.SELF_GROUP, codes.isNotEmpty(), codes)
        )
    }

    /** Takes a group's checked options as its field's filter (the "all" option: none), or the picked scheme. */
    fun applyOptions(type: BBQOptType, checked: List<BBQFilterOptionsBean>) {
        if (type == BBQOptType.PLAN) {
            selectSchema(checked.firstOrNull { !it.isAll }?.value)
        } else {
            type.fieldName?.let { field -> setFilterOption(field, checked.filter { !it.isAll }.flatMap { it.queryValues() }) }
        }
    }

    /** Back to the start: no tab, scheme, sections or options, nothing changed. */
    fun reset() {
        selectedTab = ""
        optionChanged = false
        schemaList.clear()
        selectedSchemaName = null
        sectionIds.clear()
        filterOptions.clear()
    }

    companion object {
        private val bbq by lazy { BQOptRepo("BBQ") }
        private val dbq by lazy { BQOptRepo("DBQ") }
        private val ibq by lazy { BQOptRepo("IBQ") }

        fun bbqRepo(): BQOptRepo = bbq

        fun dbqRepo(): BQOptRepo = dbq

        fun ibqRepo(): BQOptRepo = ibq
    }
}
