package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.StringRes2
import contactsearch.SearchModel
import entity.GroupInfo
import entity.UserInfo
import kotlinx.coroutines.launch
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.search.adapter.WMSearchNetAdapter
import wind.wm.activity.search.viewmodel.WMSearchViewModel
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter

/**
 * The online search of the add-friend page: users by account, or groups by number, on the chat
 * server, listed by WMSearchNetAdapter. A found user opens the profile (where the friend request
 * is sent); a found group opens its chat, or the join request when the user is not in it.
 */
class WMSearchNetActivity : WMBaseActivity() {

    private val viewModel by viewModels<WMSearchViewModel>()
    private val adapter by lazy { WMSearchNetAdapter(this) { onItemClick(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(EXTRA_TYPE)?.let { SearchNetType.valueOf(it) } ?: SearchNetType.USER
        navigationBar.setTitle(ResourceUtils2.getString(if (type == SearchNetType.USER) StringRes2.WM_00000176 else StringRes2.WM_00000177))
        val pad = (16 * resources.displayMetrics.density).toInt()
        val input = EditText(this).apply {
            hint = ResourceUtils2.getString(StringRes2.wm_search_net_hint)
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(input)
            addView(RecyclerView(this@WMSearchNetActivity).apply {
                layoutManager = LinearLayoutManager(this@WMSearchNetActivity)
                adapter = this@WMSearchNetActivity.adapter
            })
        })
        input.setOnEditorActionListener { view, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                val keyword = view.text?.toString()?.trim().orEmpty()
                if (keyword.isNotEmpty()) search(type, keyword)
                true
            } else {
                false
            }
        }
    }

    private fun search(type: SearchNetType, keyword: String) {
        lifecycleScope.launch {
            val found: List<Any> = if (type == SearchNetType.USER) {
                viewModel.searchUser(SearchModel(WMDataCenter.getLoginUserId(), keyword))?.list.orEmpty()
            } else {
                val (groups, message) = viewModel.searchGroupNet(keyword)
                if (groups.isEmpty()) ToastUtils2.show(message)
                groups
            }
            if (type == SearchNetType.USER && found.isEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_search_result))
            }
            adapter.setData(found)
        }
    }

    /** A found user opens the profile; a found group opens its chat when joined, else the join request. */
    private fun onItemClick(item: Any) {
        when (item) {
            is UserInfo -> WMUserInfoActivity.start(this, item.userId, item.userName)
            is GroupInfo -> if (WMDataCenter.hasGroupInfo(item.groupId)) {
                WMChatActivity.start(this, ConversationModel(ConversationType.GROUP, item.groupId, item.groupName, 0))
            } else {
                SendAddRequestActivity.start(this, SendAddRequestType.GROUP, item.groupId, item.groupName, null)
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "search_net_type"

        fun start(context: Context, type: SearchNetType) {
            context.startActivity(
                Intent(context, WMSearchNetActivity::class.java).putExtra(EXTRA_TYPE, type.name),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
