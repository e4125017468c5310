package windinfo.android.bussiness.menu

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.config.ResourceUtils2
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import windinfo.android.brimelin.R

/**
 * The menu (我的) tab. A push that targets this tab opens it from its top (onPushJump); a tap on
 * the bottom tab sets fromTabClick, which the page reads and clears when it is shown.
 */
class MenuFragment : BaseFragment() {
    private var scrollView: ScrollView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.setTitle(ResourceUtils2.getString(R.string.me))
        val scroll = ScrollView(activity)
        val text = TextView(activity)
        text.gravity = Gravity.CENTER
        text.text = ResourceUtils2.getString(R.string.me)
        scroll.addView(text)
        scrollView = scroll
        setContentView(scroll)
        onShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onShown()
        }
    }

    /** A push opened the menu tab: the page shows from its top. */
    fun onPushJump() {
        scrollView?.scrollTo(0, 0)
    }

    private fun onShown() {
        Logger.getInstance().writeLog("MenuFragment", "menu shown, from tab click: $fromTabClick")
        fromTabClick = false
    }

    companion object {
        /** Set when the menu tab is opened by a tap on its bottom tab; cleared once the page shows. */
        @JvmStatic
        var fromTabClick = false
    }
}
