/*
 * Declares a host that implementers must create through onCreate; adding and removing children do
 * nothing by default.
 */
package com.selmetix.peacall.live.detail

interface ChildHost {
    fun onCreate()
    fun addChild(child: DetailChild) {}
    fun removeChild(child: DetailChild) {}
}
