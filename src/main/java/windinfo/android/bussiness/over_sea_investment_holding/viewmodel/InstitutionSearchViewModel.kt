/*
 * Keeps the institution search history as LiveData for the screen to observe. clearHistory empties
 * SearchHistory and then publishes an empty list, and requestHistory publishes the stored entries.
 * Both run on the IO dispatcher inside viewModelScope, so they stop when the view model is
 * cleared.
 */
package windinfo.android.bussiness.over_sea_investment_holding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import windinfo.android.bussiness.over_sea_investment_holding.bean.InstitutionSearchBean
import windinfo.android.bussiness.over_sea_investment_holding.util.SearchHistory

class InstitutionSearchViewModel: ViewModel() {

	private val results = MutableLiveData<List<InstitutionSearchBean>>()

	fun getResults(): MutableLiveData<List<InstitutionSearchBean>> {
		return results
	}

	fun clearHistory(){
		viewModelScope.launch(Dispatchers.IO) {
			SearchHistory.clear()
			// postValue is needed because this coroutine runs off the main thread.
			getResults().postValue(arrayListOf<InstitutionSearchBean>())
		}
	}

	fun requestHistory() {
		viewModelScope.launch(Dispatchers.IO) {
			// Most recent entries first
			getResults().postValue(SearchHistory.history().asReversed())
		}
	}
}
