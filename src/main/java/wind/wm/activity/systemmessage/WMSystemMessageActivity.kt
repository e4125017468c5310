package wind.wm.activity.systemmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.addressbook.adapter.NewFriendAdapter
import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.activity.systemmessage.adapter.SystemMessageAdapter
import wind.wm.base.WMBaseActivity
import wind.wm.db.WMDBManager
import wind.wm.db.entity.SystemMessageActionStatus
import wind.wm.extensions.toSystemMessageModel
import wind.wm.manager.WMDataCenter
import wind.wm.widget.RecyclerItemClickListener
import wind.wm.widget.RowClickRecyclerView

/**
 * The system messages: the login's group notices (join requests, invitations and invitation
 * feedback) as SystemMessageAdapter shows them, newest first. A tap on a request or invitation
 * that waits for an answer opens SystemMessageConfirmActivity. Started for the new friends (the
 * address book's entry), it lists the friend requests to the login instead, as NewFriendAdapter
 * shows them, and a tap on one that waits opens its answer page the same way.
 */
class WMSystemMessageActivity : WMBaseActivity(), RecyclerItemClickListener.OnItemClickListener2 {

    private val adapter by lazy { SystemMessageAdapter(this) }
    private val friendsAdapter by lazy { NewFriendAdapter(this) }
    private val newFriends by lazy { intent.getBooleanExtra(EXTRA_NEW_FRIENDS, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (newFriends) {
            navigationBar.setTitle(ResourceUtils2.getString(SpecialAddressType.NEW_FRIEND.nameRes))
            setContentView(RowClickRecyclerView(this).apply {
                adapter = friendsAdapter
                setOnRowClickListener(this@WMSystemMessageActivity)
            })
            lifecycleScope.launch {
                WMDBManager.getDatabase().systemMessageDao().observeFriendRequests(WMDataCenter.getLoginUserId()).collect { list ->
                    friendsAdapter.setData(list.mapNotNull { it.toSystemMessageModel() })
                }
            }
            return
        }
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.wm_system_messages))
        setContentView(RowClickRecyclerView(this).apply {
            adapter = this@WMSystemMessageActivity.adapter
            setOnRowClickListener(this@WMSystemMessageActivity)
        })
        lifecycleScope.launch {
            WMDBManager.getDatabase().systemMessageDao().observeMessages(WMDataCenter.getLoginUserId()).collect { list ->
                adapter.setData(list.mapNotNull { it.toSystemMessageModel() })
            }
        }
    }

    override fun onRowClick(view: View, position: Int, rowX: Int, rowY: Int) {
        val model = (if (newFriends) friendsAdapter.data else adapter.getData())?.getOrNull(position) ?: return
        val asks = model.userAction.toInt() == 0 || model.userAction.toInt() == 1 || model.userAction.toInt() == 2
        if (asks && model.actionStatus == SystemMessageActionStatus.NORMAL) {
            SystemMessageConfirmActivity.start(this, model)
        }
    }

    companion object {
        private const val EXTRA_NEW_FRIENDS = "new_friends"

        fun start(context: Context) {
            context.startActivity(Intent(context, WMSystemMessageActivity::class.java), WMBaseActivity.makeCustomAnimationBundle(context))
        }

        /** The new friends: the friend requests to the login. */
        fun startNewFriends(context: Context) {
            context.startActivity(Intent(context, WMSystemMessageActivity::class.java).putExtra(EXTRA_NEW_FRIENDS, true),
                WMBaseActivity.makeCustomAnimationBundle(context))
        }
    }
}
