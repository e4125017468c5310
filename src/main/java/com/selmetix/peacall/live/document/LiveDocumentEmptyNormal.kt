package com.selmetix.peacall.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.lib.pui.widget.SimpleEmptyView
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

/**
 * The room's document page when it has no documents, for a viewer (or after the live): says so.
 */
class LiveDocumentEmptyNormal : BaseLiveDocumentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes2.lib_live_document_empty_normal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SimpleEmptyView>(IdRes2.empty_view).withText(getString(StringRes2.lib_live_document_empty))
    }
}
