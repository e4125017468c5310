package mh

import ui.wui.recyclerview.adapter.BaseListBinderAdapter

/** Registers a news list's row binders with its adapter. */
fun interface ItemBuilder {
    fun build(adapter: BaseListBinderAdapter)
}
