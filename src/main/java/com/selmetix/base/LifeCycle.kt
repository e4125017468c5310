package com.selmetix.base

/** The market page's cards' name for [LifecycleListener]. */
typealias LifeCycle = LifecycleListener
