package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondmarketapi.bbq.model.BBQSchema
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
