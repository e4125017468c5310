package windinfo.android.bussiness.wfc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import windinfo.android.bussiness.home.hot3cmeeting.model.Hot3CListModel
import windinfo.android.bussiness.wfc.request.WFCHot3cListRequest

/**
 * The requests of the WFC news page: requestHot3CList asks for the live and recorded 3C meetings
 * on a worker thread and posts what it gets to getHot3CListLiveData (nothing when the request gives
 * no result).
 */
class WFCNewsRequestViewModel : ViewModel() {
    private val hot3CList = MutableLiveData<Hot3CListModel>()

    fun getHot3CListLiveData(): MutableLiveData<Hot3CListModel> = hot3CList

    fun requestHot3CList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                WFCHot3cListRequest().requestMeetings()?.let { hot3CList.postValue(it) }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(WFCNewsRequestViewModel::class.java.name, e)
            }
        }
    }
}
