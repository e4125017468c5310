package windinfo.android.bussiness.search.fragment.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.shell.search.SearchShellDelegate
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import com.selmetix.shell.ShellWebView
import windinfo.android.bussiness.search.viewmodel.SearchViewModel

/**
 * A page of the search screen that shows the results of one kind (news, notices, research reports,
 * economic data) in a web page. The screen puts the keyword in the arguments under "searchText"
 * and calls reloadSearch; the page's bridge (SearchShellDelegate) can fill the keyword, switch
 * the tab or open the "more" page through the screen's SearchViewModel.
 */
abstract class BaseWebSearchFragment : BaseFragment() {
    private var webView: ShellWebView? = null
    private var delegate: SearchShellDelegate? = null
    private var pendingReload = false

    /** The kind of result the page shows, as the web page names it (e.g. "news"). */
    protected abstract fun getSearchType(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.visibility = View.GONE
        val host = requireActivity()
        val web = ShellWebView(host)
        web.settings.javaScriptEnabled = true
        val viewModel = ViewModelProvider(host).get(SearchViewModel::class.java)
        delegate = SearchShellDelegate(host, web, viewModel).also { web.addDelegate(it) }
        setContentView(web)
        webView = web
        if (pendingReload || arguments?.containsKey(BaseWindSearchFragment.KEY_SEARCH_TEXT) == true) {
            reloadSearch()
        }
    }

    override fun onDestroyView() {
        delegate?.clearViewModel()
        delegate = null
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** The address of the result page for keyword. */
    fun buildUrl(keyword: String): String =
        Uri.parse(PAGE_URL).buildUpon()
            .appendQueryParameter("type", getSearchType())
            .appendQueryParameter("keyword", keyword)
            .build()
            .toString()

    /** Loads the result page for the keyword in the arguments ("searchText"). */
    fun reloadSearch() {
        try {
            val web = webView
            if (web == null) {
                pendingReload = true
                return
            }
            pendingReload = false
            val key = arguments?.getString(BaseWindSearchFragment.KEY_SEARCH_TEXT).orEmpty().trim()
            web.loadUrl(buildUrl(key))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    companion object {
        /** The result page shipped with the app. */
        const val PAGE_URL = "file:///android_asset/search/web_search.html"
    }
}
