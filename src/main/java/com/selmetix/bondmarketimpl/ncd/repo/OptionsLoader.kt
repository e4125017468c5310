package com.selmetix.bondmarketimpl.ncd.repo

import android.content.Context
import com.selmetix.bondmarketimpl.ncd.emun.NcdOptType
import com.selmetix.bondmarketimpl.ncd.model.OptionsBean

/**
 * The NCD offer filter's options: each group's list from the bundled arrays, and the picks that
 * the filter page saved last (kept while the app runs), which the offer list applies.
 */
object OptionsLoader {
    private var savedOptions: List<OptionsBean>? = null

    /** Every option of every group. */
    fun loadOptions(context: Context): List<OptionsBean> = NcdOptType.entries.flatMap { optionsOf(context, it) }

    /** The options of one group, its "all" option first. */
    fun optionsOf(context: Context, group: NcdOptType): List<OptionsBean> =
        context.resources.getStringArray(group.optionsRes).mapIndexed { index, line ->
            OptionsBean(line.substringBefore('|'), line.substringAfter('|'), index == 0, group)
        }

    fun saveOptions(options: List<OptionsBean>) {
        savedOptions = options
    }

    fun getSavedOptions(): List<OptionsBean>? = savedOptions

    /** Hands the ids of the issuers that the saved own-bank pick stands for to callback (none: every issuer). */
    fun loadIssuerIds(callback: (List<String>?) -> Any?) {
        val pick = savedOptions?.firstOrNull { it.group == NcdOptType.OPTIONAL_BANK && !it.isAll }
        callback(pick?.value?.split(',')?.filter { it.isNotEmpty() } ?: emptyList())
    }

    fun clear() {
        savedOptions = null
    }
}
