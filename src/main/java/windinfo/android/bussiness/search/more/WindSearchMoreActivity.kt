package windinfo.android.bussiness.search.more

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.selmetix.base.BaseFragment
import windinfo.android.brimelin.R
import windinfo.android.bussiness.search.fragment.AllWindSearchFragment
import windinfo.android.bussiness.search.fragment.EDBWebSearchFragment
import windinfo.android.bussiness.search.fragment.EnterpriseWindSearchFragment
import windinfo.android.bussiness.search.fragment.NewsWebSearchFragment
import windinfo.android.bussiness.search.fragment.NoticeWebSearchFragment
import windinfo.android.bussiness.search.fragment.ReportWebSearchFragment
import windinfo.android.bussiness.search.fragment.StockWindSearchFragment
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment
import windinfo.android.common.BaseActivity4WindInfo

/**
 * The "more" page of a search result kind: the whole result page of the kind at SEARCH_INDEX (the
 * search screen's tab order: 0 all, 1 securities, 2 companies, 3 news, 4 notices, 5 research
 * reports, 6 economic data) for the keyword SEARCH_KEY, on a screen of its own.
 */
class WindSearchMoreActivity : BaseActivity4WindInfo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = intent?.getIntExtra(KEY_INDEX, 0) ?: 0
        val key = intent?.getStringExtra(KEY_SEARCH).orEmpty()
        navigationBar?.setTitle(getString(R.string.search_more_title))
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = createFragment(index)
            fragment.arguments = Bundle().apply { putString(BaseWindSearchFragment.KEY_SEARCH_TEXT, key) }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        const val KEY_SEARCH = "SEARCH_KEY"
        const val KEY_INDEX = "SEARCH_INDEX"

        /** The result page of the kind at index; an unknown index gives the page of all kinds. */
        fun createFragment(index: Int): BaseFragment = when (index) {
            1 -> StockWindSearchFragment()
            2 -> EnterpriseWindSearchFragment()
            3 -> NewsWebSearchFragment()
            4 -> NoticeWebSearchFragment()
            5 -> ReportWebSearchFragment()
            6 -> EDBWebSearchFragment()
            else -> AllWindSearchFragment()
        }
    }
}
