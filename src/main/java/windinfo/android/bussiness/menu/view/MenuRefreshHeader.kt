package windinfo.android.bussiness.menu.view

import a5.d_2
import a5.e_2
import a5.f_2
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import b5.b_2
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.selmetix.log.log1.Logger
import resources.LayoutRes2

@SuppressLint("RestrictedApi")
class MenuRefreshHeader : SimpleComponent, d_2 {

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes2.layout_menu_refresh_header,
            this
        )
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * No-op override, so the superclass behaviour for this callback is not run.
     */
    override fun h(
        kernel: e_2,
        height: Int,
        extendHeight: Int
    ) {
    }

    /**
     * No-op override: state changes do not alter this header.
     */
    override fun g(
        refreshLayout: f_2,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun i(
        layout: f_2,
        success: Boolean
    ): Int {
        // Any exception from the superclass call is logged and turned into a return of 0 instead
        // of propagating.
        try {
            super.i(layout, success)
            return 100
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.view.MenuRefreshHeader", e)
            return 0
        }
    }

    /**
     * Returns null when the superclass lookup throws.
     */
    override fun getSpinnerStyle(): b_2? {
        try {
            return super.getSpinnerStyle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.view.MenuRefreshHeader", e)
            return null
        }
    }

    /**
     * No-op override, so the superclass behaviour for this callback is not run.
     */
    override fun m(
        layout: f_2,
        height: Int,
        extendHeight: Int
    ) {
    }
}
