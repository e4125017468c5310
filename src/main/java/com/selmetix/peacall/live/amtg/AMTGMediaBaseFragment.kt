package com.selmetix.peacall.live.amtg

import app.live.media.LiveRoomHost
import com.selmetix.peacall.live.box.AmtgViewModel
import com.selmetix.peacall.live.box.W3CBoxMediaBaseFragment

/**
 * A fragment of the box media page about the AI meeting's recording: the page's handle (vm) and
 * its shared state (viewModel()), under the names these fragments use.
 */
abstract class AMTGMediaBaseFragment : W3CBoxMediaBaseFragment() {

    val vm: LiveRoomHost?
        get() = mediaHandle

    fun viewModel(): AmtgViewModel = viewModel

    /** Shows the page's loading dialog. */
    fun showLoading() {
        showDefaultLoading()
    }
}
