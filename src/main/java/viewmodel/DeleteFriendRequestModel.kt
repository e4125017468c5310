package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the government issuer page's view model ([ConfigResourceIds]) for its ViewModelProvider. */
class DeleteFriendRequestModel : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConfigResourceIds() as T
}
