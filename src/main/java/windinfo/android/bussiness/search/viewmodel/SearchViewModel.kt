package windinfo.android.bussiness.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the search pages ask of the search screen: open the "more" page of a result kind, or show
 * another tab. The web search pages set them through their shell (SearchShellDelegate).
 */
class SearchViewModel : ViewModel() {
    private val moreSearchIndex = MutableLiveData<Int>()
    private val selectedTabIndex = MutableLiveData<Int>()

    fun moreSearchIndex(): LiveData<Int> = moreSearchIndex

    fun selectedTabIndex(): LiveData<Int> = selectedTabIndex

    fun setMoreInfoIndex(index: Int) {
        moreSearchIndex.postValue(index)
    }

    fun setTabIndex(index: Int) {
        selectedTabIndex.postValue(index)
    }
}
