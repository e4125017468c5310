package com.selmetix.bondmarketimpl.ncd.model

import com.selmetix.bondmarketimpl.ncd.emun.NcdOptType

/**
 * One option of the NCD offer filter: its name as shown, the value it filters by, whether it is
 * its group's "all" option (no restriction), its group, whether it is checked, and whether it can
 * be picked (a quote source the account has no right to cannot).
 */
class OptionsBean(
    val name: String?,
    val value: String?,
    val isAll: Boolean,
    val group: NcdOptType,
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true
)
