/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates its own layout into itself and
 * leaves the initialization, state-change and animation callbacks empty. Only onFinish and
 * getSpinnerStyle do work: each delegates to SimpleComponent and logs any Throwable instead of
 * letting it escape.
 */
package windinfo.android.bussiness.menu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.selmetix.log.log1.Logger
import resources.LayoutRes2

@SuppressLint("RestrictedApi")
class MenuRefreshHeader : SimpleComponent, RefreshHeader {

    /**
     * Runs inside the three-argument constructor right after super, since the other two
     * constructors chain to it; passing this as root attaches the inflated children to the header,
     * and context is the View's own.
     */
    init {
        LayoutInflater.from(context).inflate(
            LayoutRes2.layout_menu_refresh_header,
            this
        )
    }

    /**
     * Missing attributes become null and the default style attribute becomes 0 before reaching the
     * full constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Left empty, so layout size and kernel notifications do not change the header.
     */
    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        extendHeight: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun onFinish(
        layout: RefreshLayout,
        success: Boolean
    ): Int {
        // The Int is the delay in milliseconds the refresh layout waits before hiding the header:
        // 100 after the superclass call succeeds, whatever it returned, and 0 if it throws.
        try {
            super.onFinish(layout, success)
            return 100
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.view.MenuRefreshHeader", e)
            return 0
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle? {
        try {
            return super.getSpinnerStyle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.view.MenuRefreshHeader", e)
            // On failure the style is reported as null rather than the superclass's value.
            return null
        }
    }

    override fun onStartAnimator(
        layout: RefreshLayout,
        height: Int,
        extendHeight: Int
    ) {
    }
}
