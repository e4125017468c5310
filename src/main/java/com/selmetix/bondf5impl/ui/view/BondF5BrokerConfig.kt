/*
 * Holds process-wide UI switches for the bond views in one singleton: a broker flag, an optional
 * broker name list, a shortcut toggle and a toggle for bid/offer colouring. Every custom accessor
 * wraps the backing field in a try/catch that logs through Logger; the getters then fall back to
 * false or null. BondF5MarketQuotesAdapter reads isBidAskEnabled each time it binds a row, so a
 * change reaches only rows bound afterwards.
 */
package com.selmetix.bondf5impl.ui.view

import com.selmetix.log.log1.Logger

/**
 * 券商配置
 */
object BondF5BrokerConfig {

    var isBrokerFlag = false
        get() {
            return try {
                field
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
                false
            }
        }
        set(value) {
            try {
                field = value
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
            }
        }

    /**
     * Stays null until something assigns it, and the getter also yields null on failure, so
     * readers must handle null.
     */
    var brokers: Array<String>? = null
        get() {
            return try {
                field
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
                null
            }
        }
        set(value) {
            try {
                field = value
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
            }
        }

    /**
     * Only the setter is wrapped; reads go straight to the backing field through the default
     * getter.
     */
    var shortcutEnabled = true
        set(value) {
            try {
                field = value
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
            }
        }

    /**
     * When true, row name and trend colours come from BondBrokerHelper codes; when false, both use
     * the neutral text colour. The failure fallback is false, not the true default.
     */
    var isBidAskEnabled = true
        get() {
            return try {
                field
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
                false
            }
        }
        set(value) {
            try {
                field = value
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5BrokerConfig", t)
            }
        }
}
