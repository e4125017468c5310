package com.selmetix.infolist.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.ResourceUtils2
import com.selmetix.infolist.model.InfoTabItem
import com.selmetix.log.log1.Logger
import windinfo.android.brimelin.R

/**
 * The news list of one tab of the news page. Its items come from the news server (or, for the
 * history tab, from the news read before), which this build has no connection to: a load finds
 * no news and the page says so.
 */
class NewsListFragment : Fragment() {
    private var messageView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        messageView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    /** Loads the tab's news again. */
    fun refresh() {
        val code = arguments?.getString(ARG_TAB_CODE)
        Logger.getInstance().writeLog("NewsList", "no news server, no news for tab $code (from tab click: $fromTabClick)")
        fromTabClick = false
        messageView?.text = ResourceUtils2.getString(R.string.news_no_data)
    }

    companion object {
        private const val ARG_TAB_CODE = "tabCode"
        private const val ARG_TAB_NAME = "tabName"

        /** Set when the news page is opened by a tap on its bottom tab; the next load reads it. */
        @JvmStatic
        var fromTabClick = false

        fun newInstance(item: InfoTabItem): NewsListFragment {
            val fragment = NewsListFragment()
            val args = Bundle()
            args.putString(ARG_TAB_CODE, item.tabCode)
            args.putString(ARG_TAB_NAME, item.tabName)
            fragment.arguments = args
            return fragment
        }
    }
}
