package wind.wm.activity.chatinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.members.WMGroupMemberAdapter
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import wind.wm.activity.chatinfo.viewmodel.WMGroupMembersViewModel
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupWithMembersModel

/**
 * The member list of a chat group (WMGroupMembersViewModel.fetchGroupMembers, shown by
 * MemberListCollector in a WMGroupMemberAdapter), with a search box over the names
 * (KeywordCollector). In [ShowType.AT] a tap picks the member to @ and returns it as the
 * "key_at_return" extra (AtResultCallback reads it); in the pick types a tap ticks the member, and
 * in [ShowType.SETUP_ADMIN] the confirm button appoints and recalls managers (ConfirmSetupAdmin).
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
    private var internalMemberIds: IntArray? = null
    private lateinit var memberAdapter: WMGroupMemberAdapter
    private lateinit var viewModel: WMGroupMembersViewModel
    private lateinit var groupDetailModel: GroupWithMembersModel
    private lateinit var loading: View
    private val keyword = MutableStateFlow("")

    fun getGroupId(): Int = groupId

    fun getShowType(): ShowType = showType

    fun getMemberAdapter(): WMGroupMemberAdapter = memberAdapter

    internal fun getViewModel(): WMGroupMembersViewModel = viewModel

    /** A null model (the group did not convert) keeps the one shown before. */
    fun setGroupDetailModel(model: GroupWithMembersModel?) {
        if (model != null) groupDetailModel = model
    }

    fun getGroupDetailModel(): GroupWithMembersModel = groupDetailModel

    /** The members that [ShowType.REMOVE_WITH_INTERNAL] offers, as the opener gave them. */
    fun getInternalMemberIds(): IntArray? = internalMemberIds

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0)
        showType = (intent.getSerializableExtra(KEY_SHOW_TYPE) as? ShowType) ?: ShowType.NORMAL
        internalMemberIds = intent.getIntArrayExtra(KEY_INTERNAL_MEMBER_IDS)
        viewModel = ViewModelProvider(this)[WMGroupMembersViewModel::class.java]
        memberAdapter = WMGroupMemberAdapter(showType != ShowType.NORMAL && showType != ShowType.AT, this)

        val search = EditText(this).apply {
            hint = "搜索"
            setSingleLine()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    keyword.value = s?.toString().orEmpty()
                }
            })
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@WMGroupMembersActivity)
            adapter = memberAdapter
        }
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = list.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) onMemberClick(position)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        loading = ProgressBar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(loading, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.CENTER_HORIZONTAL })
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            if (showType == ShowType.SETUP_ADMIN) {
                addView(TextView(this@WMGroupMembersActivity).apply {
                    text = "确定"
                    gravity = Gravity.CENTER
                    setPadding(0, 32, 0, 32)
                    setOnClickListener { confirmSetupAdmin() }
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        })

        lifecycleScope.launch {
            try {
                viewModel.fetchGroupMembers(groupId)?.collect(MemberListCollector(this@WMGroupMembersActivity))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity", e)
            }
        }
        lifecycleScope.launch {
            keyword.collect(KeywordCollector(this@WMGroupMembersActivity))
        }
    }

    private fun onMemberClick(position: Int) {
        val member: GroupMemberModel = memberAdapter.getItem(position) ?: return
        when (showType) {
            ShowType.AT -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_AT_RETURN, member))
                finish()
            }
            ShowType.NORMAL -> {}
            // A payload makes the adapter toggle the row's tick.
            else -> memberAdapter.notifyItemChanged(position, PAYLOAD_SELECT)
        }
    }

    private fun confirmSetupAdmin() {
        val confirm = ConfirmSetupAdmin(memberAdapter.getSelectedUserIds(), memberAdapter.getSelectedAdminIds(), this)
        lifecycleScope.launch { confirm.confirm() }
    }

    companion object {
        private const val KEY_GROUP_ID = "key_group_id"
        private const val KEY_SHOW_TYPE = "key_show_type"
        private const val KEY_INTERNAL_MEMBER_IDS = "key_internal_member_ids"
        private const val PAYLOAD_SELECT = "select"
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

/** The member adapter's name filter, under the name the keyword collector calls it by. */
internal fun WMGroupMemberAdapter.search(keyword: String) = filterMembers(keyword)
