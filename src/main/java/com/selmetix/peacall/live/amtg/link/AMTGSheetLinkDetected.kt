package com.selmetix.peacall.live.amtg.link

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.sheet.ActionSheet
import res.IdRes2
import res.LayoutRes2

/**
 * The sheet over the link detection page that lists the media links found; a tap on one hands it
 * back to the page that asked (RESULT_OK, the link under "link") and closes the detection page.
 */
class AMTGSheetLinkDetected : ActionSheet() {

    private val viewModel by activityViewModels<AMTGLinkViewModel>()

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val view = inflater.inflate(LayoutRes2.lib_live_sheet_amtg_link_detected, container, false)
        val list = view.findViewById<LinearLayout>(IdRes2.amtg_link_list)
        viewModel.linkList().value.orEmpty().forEach { link ->
            val row = inflater.inflate(LayoutRes2.lib_live_item_amtg_link, list, false)
            row.findViewById<TextView>(IdRes2.amtg_link_address).text = link
            row.setOnClickListener { onLinkPicked(link) }
            list.addView(row)
        }
        return view
    }

    private fun onLinkPicked(link: String) {
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("link", link))
        activity.finish()
    }
}
