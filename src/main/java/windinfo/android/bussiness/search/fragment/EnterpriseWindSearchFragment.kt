package windinfo.android.bussiness.search.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import wind.android.selfstocknews.news.search.WindSearchServer
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment
import windinfo.android.bussiness.search.viewmodel.CompanySearchViewModel

/**
 * The companies tab of the search screen. While the keyword is empty it lists the hot company
 * search words (CompanySearchViewModel); tapping one searches it.
 */
class EnterpriseWindSearchFragment : BaseWindSearchFragment() {
    private val companyViewModel by lazy {
        ViewModelProvider(this).get(CompanySearchViewModel::class.java)
    }
    private var observing = false

    override fun getClassify(): String = WindSearchServer.CLASSIFY_COMPANY

    override fun onEmptyKey() {
        super.onEmptyKey()
        if (!observing) {
            observing = true
            companyViewModel.getSuggestions()?.observe(viewLifecycleOwner, Observer { words ->
                // Hot words replace the hint only while no keyword is being searched.
                if (currentKey.isEmpty() && !words.isNullOrEmpty()) {
                    showRows(words)
                    showState(0)
                }
            })
        }
        companyViewModel.requestHotSearch()
    }

    override fun onDestroyView() {
        observing = false
        super.onDestroyView()
    }
}
