/*
 * Holds the data-binding state of a screen for picking friends or groups: a source list adapter, a
 * selected-items adapter, the search text, and the labels and visibilities of the screen's
 * controls. Both adapters are assigned from outside and read through null-safe calls, so searching
 * and loading do nothing until they are set. Changing searchKeyword triggers applySearch, which
 * filters the list adapter. initData fills the list according to selectType and gives every row
 * the shared itemHandler and every preselected entry the shared selectedItemHandler, so checks on
 * either list flow back into the other adapter.
 */
package wind.wm.select

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import wind.wm.network.source.contact.ContactLocalDataSource

class SelectFriendsOrGroupsActivityViewModel : ViewModel() {
    val selectedCount = ObservableField(0)
    val searchKeyword = ObservableField<String?>()
    val maxCount = ObservableField(0)

    /**
     * 筛选类型
     * Friend|Group
     */
    val selectType = ObservableField("Friend")

    /**
     * 列表数据的adapter
     */
    val friendsAdapter = ObservableField<FriendsOrGroupsDataAdapter?>()

    /**
     * 已选中的数据的adapter
     */
    val selectedAdapter = ObservableField<FriendsSelectedDataAdapter?>()

    /**
     * 好友单选、多选
     */
    val enabled = ObservableField(true)

    /**
     * 搜索框的hint，用于区分好友搜索、群组搜索
     */
    val hint = ObservableField("")

    /** The search box's and the type switch's visibility (View.VISIBLE / GONE), and the switch's text. */
    val searchVisibility = ObservableField(View.VISIBLE)
    val switchVisibility = ObservableField(View.VISIBLE)
    val switchText = ObservableField("")

    /**
     * 列表数据选中事件监听
     */
    val itemHandler = lazy {
        FriendItemSelectionListener(this)
    }
    /**
     * 已选中的数据的删除事件监听
     */
    val selectedItemHandler = lazy {
        SelectedItemSelectionListener(this)
    }

    init {
        // 关键字变化，筛选数据。
        searchKeyword.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable, propertyId: Int
            ) {
                // applySearch does not suspend, so the launch only moves the filtering onto the
                // main dispatcher.
                MainScope().launch { applySearch() }
            }
        })
    }

    /**
     * 根据searchKey变化，筛选数据
     */
    fun applySearch() {
        // A null keyword is filtered as an empty string.
        friendsAdapter.get()
            ?.filterByKeyword(searchKeyword.get().orEmpty())
    }

    suspend fun initData(
        filterFriends: IntArray, selectedFriends: IntArray
    ) {
        // The ids are copied to mutable lists so that matched selected ids can be removed as they
        // are consumed.
        val filterIds = filterFriends.toMutableList()
        val selectedIds = selectedFriends.toMutableList()
        // A null selectType returns without loading, and values other than Friend and Group load
        // nothing.
        when (selectType.get() ?: return) {
            "Friend" -> {
                friendsAdapter.get()?.setData(
                    ContactLocalDataSource.getFriends().orEmpty()
                        .asFlow().map {
                            // The flag is read for each row, so every friend row takes the current
                            // enabled value, which is true when unset.
                            val enabled: Boolean = enabled.get() ?: true
                            // Friend rows use item type 1.
                            val item = FriendOrGroupItem(
                                it.id,
                                it.name.orEmpty(),
                                it.avatar.orEmpty(),
                                1,
                                enabled,
                                itemHandler.value
                            )
                            // Filtering and preselection are independent, so an id listed in both
                            // arrays is marked filtered and also checked.
                            item.setFiltered(filterIds.contains(it.id))
                            // remove is true only for the first friend with that id; with
                            // selectedFriends [3], the row with id 3 is checked and added to the
                            // selected adapter, and any later row with id 3 is not.
                            if (selectedIds.remove(it.id)) {
                                item.setSelected(true)
                                selectedAdapter.get()?.addItem(
                                    FriendOrGroupSelectedItem(
                                        it.id,
                                        it.name.orEmpty(),
                                        1,
                                        selectedItemHandler.value
                                    )
                                )
                            }
                            item
                        }.toList()
                )
            }

            "Group" -> {
                // If observeGroups returns null, nothing loads. Otherwise collect suspends
                // initData while the flow emits, and each emission replaces the whole list.
                ContactLocalDataSource.observeGroups()
                    ?.collect { groups ->
                        friendsAdapter.get()
                            ?.setData(
                                groups.map {
                                    // Group rows use type 3 when groupType is 6 and type 2
                                    // otherwise, and are created with enabled false. They skip the
                                    // filter and preselection steps used for friends.
                                    FriendOrGroupItem(
                                        it.id,
                                        it.name.orEmpty(),
                                        it.avatar.orEmpty(),
                                        if (it.groupType.toInt() == 6) {
                                            3
                                        } else {
                                            2
                                        },
                                        false,
                                        itemHandler.value
                                    )
                                }
                            )
                    }
            }
        }
    }
}
