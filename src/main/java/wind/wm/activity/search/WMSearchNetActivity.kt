package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.StringRes2
import contactsearch.SearchModel
import kotlinx.coroutines.launch
import wind.wm.activity.addressbook.WMUserInfoActivity
import wind.wm.activity.search.viewmodel.WMSearchViewModel
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter

/**
 * The online search of the add-friend page: users by account, or groups by number, on the chat
 * server. A found user opens the profile (where the friend request is sent); a found group opens
 * the join request.
 */
class WMSearchNetActivity : WMBaseActivity() {

    private val viewModel by viewModels<WMSearchViewModel>()
    private lateinit var results: LinearLayout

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
        results = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(input)
            addView(ScrollView(this@WMSearchNetActivity).apply { addView(results) })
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
            results.removeAllViews()
            if (type == SearchNetType.USER) {
                val users = viewModel.searchUser(SearchModel(WMDataCenter.getLoginUserId(), keyword))?.list.orEmpty()
                users.forEach { user ->
                    addRow(user.userName ?: user.userId.toString(), user.email) {
                        WMUserInfoActivity.start(this@WMSearchNetActivity, user.userId, user.userName)
                    }
                }
                if (users.isEmpty()) ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_search_result))
            } else {
                val (groups, message) = viewModel.searchGroupNet(keyword)
                groups.forEach { group ->
                    addRow(group.groupName ?: group.groupId.toString(), group.groupId.toString()) {
                        SendAddRequestActivity.start(this@WMSearchNetActivity, SendAddRequestType.GROUP, group.groupId, group.groupName, null)
                    }
                }
                if (groups.isEmpty()) ToastUtils2.show(message)
            }
        }
    }

    private fun addRow(title: String, subtitle: String?, onClick: () -> Unit) {
        val pad = (12 * resources.displayMetrics.density).toInt()
        results.addView(TextView(this).apply {
            text = if (subtitle.isNullOrEmpty()) title else "$title\n$subtitle"
            setPadding(0, pad, 0, pad)
            setOnClickListener { onClick() }
        })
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
