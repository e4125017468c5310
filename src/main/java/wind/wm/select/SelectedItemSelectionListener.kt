/*
 * Unchecks the list row whose id matches a removed selected entry; unknown ids or an unset adapter
 * are ignored.
 */
package wind.wm.select

class SelectedItemSelectionListener(private val viewModel: SelectFriendsOrGroupsActivityViewModel) : SelectionListener {
    /**
     * 取消选中已选中的好友
     */
    override fun onSelectionChanged(isSelected: Boolean, itemId: Int) {
        viewModel.friendsAdapter.get()?.data?.find { it.id == itemId }?.let {
            it.unselect()
        }
    }

}
