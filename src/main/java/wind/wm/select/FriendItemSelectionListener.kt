/*
 * Mirrors a check or uncheck on a friend row into the selected-items adapter, using the row's
 * name, type and mode from the list adapter's data.
 */
package wind.wm.select

class FriendItemSelectionListener(private val viewModel: SelectFriendsOrGroupsActivityViewModel) : SelectionListener {
    /**
     * 选中了某好友
     */
    override fun onSelectionChanged(isSelected: Boolean, itemId: Int) {
        val targetItem = viewModel.friendsAdapter.get()?.data?.find { it.id == itemId }
        if (isSelected) {
            if (targetItem != null) {
                val selectedItem = FriendOrGroupSelectedItem(itemId, targetItem.name, targetItem.itemType, viewModel.selectedItemHandler.value)
                // Multi-select rows are added to the selected list, while single-select rows
                // replace its contents through setSingleItem.
                if (targetItem.isMultiSelect) {
                    viewModel.selectedAdapter.get()?.addItem(selectedItem)
                } else {
                    viewModel.selectedAdapter.get()?.setSingleItem(selectedItem)
                }
            }
        } else {
            // Unchecking removes the entry only for multi-select rows; ids missing from the list
            // data are ignored.
            if (targetItem != null && targetItem.isMultiSelect) {
                viewModel.selectedAdapter.get()?.remove(itemId)
            }
        }
    }

}
