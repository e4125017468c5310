package com.selmetix.f5.base.weight

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.selmetix.f5.base.live.BaseViewModel

/**
 * A block of the quote detail page that holds live views (F5LiveLinearLayout, F5LiveFrameLayout,
 * F5LiveConstraintLayout) outside an F5 fragment. It hands them the security it was made for and
 * its own event hub, a view model of class [getModelClass] kept by the activity, so that they post
 * and observe their models there. This happens when the block is attached, before its views are.
 */
abstract class F5LiveContainer<T : BaseViewModel>(context: Context, private val code: String) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    abstract fun getModelClass(): Class<T>

    /** The block's hub, with its code set; null while the block is in no activity. */
    fun getViewModel(): T? {
        val activity = LifeViewUtil(this).activity() ?: return null
        return ViewModelProvider(activity).get(getModelClass()).also { it.windCode = code }
    }

    override fun onAttachedToWindow() {
        getViewModel()?.let { hub -> handOn(this, hub) }
        super.onAttachedToWindow()
    }

    private fun handOn(group: ViewGroup, hub: T) {
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            val util = when (child) {
                is F5LiveLinearLayout -> child.getLifeViewUtil()
                is F5LiveFrameLayout -> child.getLifeViewUtil()
                is F5LiveConstraintLayout -> child.getLifeViewUtil()
                else -> null
            }
            util?.setWindCode(code)
            util?.setViewModel(hub)
            if (child is ViewGroup) {
                handOn(child, hub)
            }
        }
    }
}
