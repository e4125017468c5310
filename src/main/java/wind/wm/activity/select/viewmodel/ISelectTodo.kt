package wind.wm.activity.select.viewmodel

import ad0.AddressBookItem
import android.content.Context
import android.os.Bundle

/**
 * What the forward screen asks of its view model: the conversations to offer, every contact to
 * search in, and the forward itself. A view model that does not forward keeps the empty defaults.
 */
interface ISelectTodo {

    /** Every contact the search may find; hasFile tells that a file is being forwarded. */
    suspend fun getAllContacts(hasFile: Boolean): List<AddressBookItem>? = null

    /** The conversations shown before any search. */
    suspend fun getSelectionList(hasFile: Boolean): List<AddressBookItem>? = null

    /** Sends what bundle carries to targetConversationId, followed by withMessage if not empty. */
    fun startFrowardMessageSync(
        context: Context,
        targetConversationId: Int,
        withMessage: String,
        bundle: Bundle?
    ) {
    }
}
