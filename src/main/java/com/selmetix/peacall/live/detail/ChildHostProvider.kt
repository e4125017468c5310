/*
 * Exposes one ChildHost through a read-only property.
 */
package com.selmetix.peacall.live.detail

interface ChildHostProvider {
    val childHost: ChildHost
}
