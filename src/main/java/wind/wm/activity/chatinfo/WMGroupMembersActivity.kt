package wind.wm.activity.chatinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import wind.wm.db.WMDBManager
import wind.wm.extensions.toGroupMemberModel
import wind.wm.manager.WMDataCenter
import wind.wm.model.GroupMemberModel

/**
 * The member list of a chat group, from the chat store (GroupDao.getGroupWithDetail), with a search
 * box over the names. In [ShowType.AT] a tap picks the member to @ and returns it as the
 * "key_at_return" extra (AtResultCallback reads it); the other show types list the members.
 */
class WMGroupMembersActivity : AppCompatActivity() {

    /** What the list is opened for. */
    enum class ShowType {
        NORMAL,
        AT,
        REMOVE,
        REMOVE_WITH_INTERNAL,
        SETUP_ADMIN,
        SELECT_LEAD
    }

    private var groupId = 0
    private var showType = ShowType.NORMAL
    private var members: List<GroupMemberModel> = emptyList()
    private var shown: List<GroupMemberModel> = emptyList()
    private lateinit var adapter: ArrayAdapter<String>

    fun getGroupId(): Int = groupId

    fun getShowType(): ShowType = showType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0)
        showType = (intent.getSerializableExtra(KEY_SHOW_TYPE) as? ShowType) ?: ShowType.NORMAL

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val search = EditText(this).apply {
            hint = "搜索"
            setSingleLine()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = show(s?.toString().orEmpty())
            })
        }
        val list = ListView(this).apply {
            this.adapter = this@WMGroupMembersActivity.adapter
            setOnItemClickListener { _, _, position, _ -> onMemberClick(shown[position]) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        lifecycleScope.launch {
            try {
                val detail = WMDBManager.getDatabase().groupDao()
                    .getGroupWithDetail(WMDataCenter.loginUserId, groupId).firstOrNull()
                members = detail?.members.orEmpty().mapNotNull { it.toGroupMemberModel() }
                    // Nobody @s themselves.
                    .filter { showType != ShowType.AT || it.imUserId != WMDataCenter.loginUserId }
                show(search.text?.toString().orEmpty())
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity", e)
            }
        }
    }

    private fun show(keyword: String) {
        shown = if (keyword.isEmpty()) members else members.filter { it.name?.contains(keyword, true) == true }
        adapter.clear()
        adapter.addAll(shown.map { it.name ?: it.imUserId.toString() })
    }

    private fun onMemberClick(member: GroupMemberModel) {
        if (showType == ShowType.AT) {
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_AT_RETURN, member))
            finish()
        }
    }

    companion object {
        private const val KEY_GROUP_ID = "key_group_id"
        private const val KEY_SHOW_TYPE = "key_show_type"
        const val KEY_AT_RETURN = "key_at_return"

        @JvmStatic
        fun start(context: Context, groupId: Int, showType: ShowType) {
            context.startActivity(intent(context, groupId, showType))
        }

        /** Opens the list to pick a member to @; [callback] gets the member's name and chat id. */
        @JvmStatic
        fun start(context: Context, groupId: Int, callback: (String?, Int) -> Unit) {
            ActivityLauncher.getInstance().startForResult(
                context,
                intent(context, groupId, ShowType.AT),
                AtResultCallback { member -> callback(member.name, member.imUserId) }
            )
        }

        private fun intent(context: Context, groupId: Int, showType: ShowType) =
            Intent(context, WMGroupMembersActivity::class.java)
                .putExtra(KEY_GROUP_ID, groupId)
                .putExtra(KEY_SHOW_TYPE, showType)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}
