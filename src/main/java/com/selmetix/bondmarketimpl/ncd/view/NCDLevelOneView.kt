package com.selmetix.bondmarketimpl.ncd.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.selmetix.bondmarketimpl.ncd.emun.NcdOptType
import com.selmetix.bondmarketimpl.ncd.repo.OptionsLoader
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOneLevelViewModel

/**
 * The NCD offer list's page: the date header above the offer grid. It holds the list's view model,
 * which its views find through it, hands it the filter page's saved picks and starts it (trade
 * days, offers, push subscription) when shown and again when the screen comes back (from the filter
 * page), and stops the subscription when gone. No screen of the first commit hosts it yet.
 */
class NCDLevelOneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    val viewModel: NcdOneLevelViewModel by lazy { NcdOneLevelViewModel(context) }

    private var hidden = false

    init {
        orientation = VERTICAL
        addView(NCDLevelOneTimeView(context))
        addView(NcdGridContentView(context))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applySavedOptions()
        viewModel.start()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != VISIBLE) {
            hidden = true
        } else if (hidden) {
            hidden = false
            applySavedOptions()
            viewModel.start()
        }
    }

    /** The filter page's picks of each group (the own banks' issuers the view model asks for itself). */
    private fun applySavedOptions() {
        val saved = OptionsLoader.getSavedOptions() ?: return
        viewModel.corpBankOption.value = saved.firstOrNull { it.group == NcdOptType.INST }
        viewModel.sourceShowOption.value = saved.firstOrNull { it.group == NcdOptType.LIMIT_NO_BANK_OF_VOL }
        viewModel.sourceCodeOption.value = saved.firstOrNull { it.group == NcdOptType.INSTITUTION_ORGAN }
    }

    override fun onDetachedFromWindow() {
        viewModel.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        /** The page that holds the view under parent. */
        private fun page(parent: ViewParent?): NCDLevelOneView {
            var view = parent
            while (view !is NCDLevelOneView) {
                view = view!!.parent
            }
            return view
        }

        fun findViewModel(parent: ViewParent?): NcdOneLevelViewModel = page(parent).viewModel

        fun viewModelLazy(view: View): NcdOneLevelViewModel = findViewModel(view.parent)

        /** The lifecycle owner of the page's screen, which the page's views observe the view model under. */
        fun findLifecycleOwner(parent: ViewParent?): LifecycleOwner {
            val page = page(parent)
            return ViewTreeLifecycleOwner.get(page) ?: page.context as LifecycleOwner
        }

        fun getLifecycleOwner(parent: ViewParent?): LifecycleOwner = findLifecycleOwner(parent)
    }
}
