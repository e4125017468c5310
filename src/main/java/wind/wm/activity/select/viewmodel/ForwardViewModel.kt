package wind.wm.activity.select.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ad0.AddressBookItem
import wind.wm.extensions.isUserId
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupModel
import wind.wm.model.UserModel

/**
 * View model of the forward page (WMSelectForwardFragment) for what is forwarded in one go (an
 * image, an original message): it offers the latest conversations, sends to the one picked and
 * tells the page the outcome (success, text to show) through getLiveData().
 */
abstract class ForwardViewModel : SelectDoViewModelBase() {

    private val resultLiveData = MutableLiveData<Pair<Boolean, String>>()

    fun getLiveData(): LiveData<Pair<Boolean, String>> = resultLiveData

    /** Hands the page the outcome of the forward; may be called from any thread. */
    protected fun postResult(success: Boolean, message: String) {
        resultLiveData.postValue(success to message)
    }

    /** The 50 latest conversations (id -1 left out) as users and groups. */
    open suspend fun getSelectionList(): List<AddressBookItem>? =
        contactRepository.localDataSource().getLatestConversations(50)
            ?.filter { it.id != -1 }
            ?.map {
                if (it.id.isUserId()) {
                    UserModel(it.id, WMDataCenter.getDisplayName(it.id) ?: "")
                } else {
                    GroupModel(it.id, WMDataCenter.getUserName(it.id) ?: "", "", "", "")
                }
            }

    /** Sends what bundle ("data_bundle" of the page) carries to conversationId, then posts the result. */
    abstract fun startForward(context: Context, conversationId: Int, bundle: Bundle)
}
