/*
 * A title row for one filter section. It shows the given title and, only when a callback is
 * passed, makes the arrow icon or the reset button visible and wires it. A failure inside either
 * callback is logged and does not reach the click handler.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selmetix.log.log1.Logger
import welmevan.databinding.BBQOptSelectTitleBinding

class BBQOptSelectTitleView(
    context: Context,
    title: String,
    showQuest: (View.() -> Unit)? = null,
    resetBlock: (() -> Unit)? = null
) : LinearLayout(context) {
    /**
     * Changing this later does not update the shown text. The text is copied into binding.title
     * only once, in init.
     */
    var title: String = title
    /**
     * Inflated without attaching, then added as the only child in init.
     */
    private var binding: BBQOptSelectTitleBinding = BBQOptSelectTitleBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        addView(binding.root)
        binding.title.text = title
        if (showQuest != null) {
            binding.ivArrow.visibility = View.VISIBLE
            binding.ivArrow.setOnClickListener {
                try {
                    // The block runs with the arrow view as its receiver, so it can work relative
                    // to the icon that was tapped.
                    showQuest.invoke(binding.ivArrow)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectTitleView", e)
                }
            }
        }
        if (resetBlock != null) {
            binding.reset.visibility = View.VISIBLE
            binding.reset.setOnClickListener {
                try {
                    resetBlock.invoke()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectTitleView", e)
                }
            }
        }
    }
}
