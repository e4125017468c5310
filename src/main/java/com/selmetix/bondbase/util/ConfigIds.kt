package com.selmetix.bondbase.util

import app.config.ConfigStore

/** Whether the bond quote lists show their rows' content fields: kept in ConfigStore, on unless set. */
object ConfigIds {
    private const val KEY = "BOND_QUOTES_CONTENT_FIELDS"

    @JvmStatic
    fun isEnabled(): Boolean = ConfigStore.getInstance().getBoolean(KEY, true)
}
