package com.selmetix.bondmarketimpl.debtcalendar.viewmodel

/** Hears how a bond calendar request ended: its result, or its failure, then the end either way. */
interface Callable2<T> {
    fun onSuccessDo(result: T)
    fun onFinallyDo()
    fun onFailed(throwable: Throwable?)
}
