/*
 * Shared base for selection view models, adding a suspend fetch of all contacts from the contact
 * source.
 */
package wind.wm.activity.select.viewmodel

import ad0.AddressBookItem
import wind.wm.activity.chat.viewmodel.ChatViewModel

abstract class SelectDoViewModelBase : ChatViewModel(0), ISelectTodo {
    suspend fun getAllContacts(): List<AddressBookItem>? {
        return contactRepository.getContactSource().getAllContacts()
    }
}
