package wind.wm.activity.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.selmetix.sky.IWindSky
import core.AppContextHolder
import databinding.MainFragmentBinding
import extension.ExtensionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtil
import popup.ActionItem
import app.config.ResourceUtils2
import wind.WMInit
import wind.WindConfig
import wind.iwind.chat.view.CommDialog
import wind.iwind.login.TitlePopup
import wind.wm.activity.addressbook.WMAddressBookActivity
import wind.wm.activity.addressbook.WMMyInfoActivity
import wind.wm.activity.addressbook.WMUserAvatarActivity
import wind.wm.activity.coversation.WMConversationListFragment
import wind.wm.activity.hero.WMHeroActivity
import wind.wm.activity.search.AddFriendActivity
import wind.wm.activity.search.WMSearchActivity
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.NewChatViewModel
import wind.wm.activity.setting.WMSettingActivity
import wind.wm.base.WMBaseFragment
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.manager.WMUnReadMessageAutoScrollManager
import wind.wm.util.LogUtil
import wind.wm.util.ThemeUtil
import wind.wm.util.UserActionSubmit
import wind.wm.widget.WMNavigationBar
import app.meltelor.R

class WMMainFragment : WMBaseFragment() {

    companion object {
        /**
         * This flag lives in the companion object, so every instance in the process shares it. It
         * gates the network-error bar and the loading indicator in onResume and
         * updateConnectionStatus.
         */
        private var initialized = false
        fun isInitialized() = initialized
        fun setInitialized(value: Boolean) { initialized = value }
    }

    /**
     * The binding is lazy, so getLayoutId is the first place it is inflated.
     */
    private val binding: MainFragmentBinding by lazy { MainFragmentBinding.inflate(layoutInflater) }
    private val viewModel: MainViewModel by viewModels()

    /**
     * This one lazy view is shared by initNavigationBar and the permission observer, so both
     * change the same contact icon.
     */
    private val navRightLayout: View by lazy { layoutInflater.inflate(R.layout.nav_contact_icon_layout, null) }
    private lateinit var newFriendTv: TextView

    /**
     * The dialog has one button and cannot be cancelled. Confirming opens the avatar page for the
     * current login user.
     */
    private val avatarDialog: CommDialog by lazy {
        CommDialog(requireContext()).apply {
            setParams(
                CommDialog.Builder.create()
                    .setMessage("为正常使用WM相关功能，请修改默认头像")
                    .setSingleButton(true)
                    .setCancelable(false)
                    .setConfirmText(ResourceUtils2.getString(R.string.WM_00000161))
                    .setOnConfirmListener {
                        WMUserAvatarActivity.AvatarActivityCompanion.launch(requireActivity(), WMDataCenter.instance.loginUserId, true)
                    },
            ).setup()
        }
    }

    private val conversationListFragment by lazy { WMConversationListFragment() }
    private val titleHelper = WMUnReadMessageAutoScrollManager()
    private var networkReceiver: NetWorkStatusReceiver? = null
    private var loginIdReady = false

    override fun getLayoutId(): Int {
        // The content view comes from the binding, not from a returned layout id.
        setContentView(binding.root)
        return 0
    }

    override fun initView() {
        val dataCenter = WMDataCenter.instance
        // A loginUserId of 0 means the id is not known yet. The page shows loading and waits, and
        // onLoginIdReceived runs initView again once.
        if (dataCenter.loginUserId == 0) {
            LogUtil.instance.log("wm_conversation_list", "loginId未获取到，进入loading状态")
            showProgressMum()
            dataCenter.loginStateLive.observe(viewLifecycleOwner) { onLoginIdReceived(it) }
            return
        }
        LogUtil.instance.log("wm_conversation_list", "执行init")

        // 初始化会话列表
        childFragmentManager.beginTransaction().replace(R.id.fl, conversationListFragment).commit()

        // 绑定事件
        binding.netSettingView.setOnClickListener { onContactSettingsClick(it) }

        // 初始化导航栏
        initNavigationBar()

        // 观察未读数量并更新标题
        dataCenter.currentIdLive.observe(viewLifecycleOwner) { onUnreadCountChanged(it) }

        // 观察新好友请求数量
        viewModel.newFriendsFlow().onEach { newFriendList ->
            withContext(Dispatchers.IO) {
                // Read ids are loaded on the IO dispatcher. The badge counts only requests whose
                // id is not in that set, so 5 requests with 2 already read show "3".
                val readIds = viewModel.getReadIds()
                val filtered = newFriendList.filter { friend ->
                    !readIds.contains(friend.id)
                }
                // View updates must go back to the main thread.
                withContext(Dispatchers.Main) {
                    // newFriendTv is assigned in initNavigationBar, which initView calls before
                    // starting this collector.
                    updateNewFriendBadge(filtered.size)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // 默认头像提醒
        initAvatarObserver()

        // This keeps the contact icon in step with later permission changes. initNavigationBar
        // sets its first visibility.
        WMPermissionManager.instance.observePermissions(viewLifecycleOwner) {
            LogUtil.instance.log("wm_permission", "WMMainFragment>>>权限更新")
            navRightLayout.findViewById<ImageView>(R.id.contact_iv).visibility =
                if (WMPermissionManager.instance.hasPermission(WMPermissionType.Contact)) View.VISIBLE else View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            WMInit.instance.skyStateSharedFlow.collect {
                updateConnectionStatus()
            }
        }

        // 设置网络异常图标
        ResourceUtils2.getDrawable(R.drawable.net_error).apply { setBounds(0, 0, 36, 36) }.also { binding.netErrorTv.setCompoundDrawables(it, null, null, null) }
    }

    private fun initAvatarObserver() {
        val provider = ExtensionConfig.getProvider()
        // The default-avatar reminder is only observed when a provider exists and avatars are
        // enabled.
        if (provider?.isAvatarEnabled() == true) {
            WMDataCenter.instance.titleLive.observe(viewLifecycleOwner) { onAvatarUpdated(it) }
        }
    }

    private fun onAvatarUpdated(title: String?) {
        // Only an empty title or this one fixed value brings up the avatar dialog.
        if (title == "" || title == "915D0E43CEC155BDB7824E7C7218727A000017F9") {
            avatarDialog.show()
        }
    }

    private fun updateNewFriendBadge(count: Int) {
        // At zero the badge becomes INVISIBLE rather than GONE, so the navigation bar layout does
        // not shift.
        newFriendTv.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        newFriendTv.text = count.toString()
    }

    private fun updateConnectionStatus() {
        // Online needs both a network type above 0 and a connected IWindSky. With a network but no
        // connection the text uses im_chat_temp230, and without a network it uses im_chat_temp229.
        val isOnline = NetworkUtil.getNetworkType(context) > 0 && IWindSky.getInstance().isConnected
        binding.netErrorTv.text = ResourceUtils2.getString(
            if (NetworkUtil.getNetworkType(context) > 0) R.string.im_chat_temp230 else R.string.im_chat_temp229,
        )

        // 网络错误显示逻辑
        binding.netErrorLayout.visibility = if (isOnline || !initialized) View.GONE else View.VISIBLE
        // Loading ends once initialized is set or the connection is up, whichever comes first.
        if (initialized || IWindSky.getInstance().isConnected) {
            hideProgressMum()
        }
    }

    private fun initNavigationBar() {
        navigationBar.setTitle(ResourceUtils2.getString(R.string.WM_00000001))
        hideNavigationBar(false)

        val leftLayout = layoutInflater.inflate(R.layout.nav_search_icon_layout, null)
        val searchIcon = leftLayout.findViewById<ImageView>(R.id.search_iv)
        val backIcon = leftLayout.findViewById<ImageView>(R.id.back_iv)

        searchIcon.setImageResource(ThemeUtil.resolveResId(requireActivity(), R.attr.wm_navigation_search_icon))
        searchIcon.setOnClickListener { onSearchClick(it) }

        backIcon.setOnClickListener { onBackClick(it) }
        backIcon.setImageResource(ThemeUtil.resolveResId(requireActivity(), R.attr.wm_navigation_back_icon))

        navigationBar.setButtonView(WMNavigationBar.ButtonType.LEFT, leftLayout)

        val policyProvider = ExtensionConfig.getProvider()
        if (policyProvider != null) {
            // With no provider, the back icon keeps the visibility set in the layout.
            backIcon.visibility = if (policyProvider.isLinkEnabled()) View.VISIBLE else View.GONE
        }

        val contactIcon = navRightLayout.findViewById<ImageView>(R.id.contact_iv)
        if (contactIcon != null) {
            contactIcon.setImageResource(ThemeUtil.resolveResId(requireActivity(), R.attr.wm_navigation_contact_icon))
        }
        newFriendTv = navRightLayout.findViewById<TextView>(R.id.unread_msg_number)

        val ivMenu = navRightLayout.findViewById<ImageView>(R.id.menu_iv)
        ivMenu.setImageResource(ThemeUtil.resolveResId(requireActivity(), R.attr.wm_navigation_more_icon))

        contactIcon.setOnClickListener { onAddressBookClick(it) }
        ivMenu.setOnClickListener { onMoreClick(ivMenu, it) }
        navigationBar.setButtonView(WMNavigationBar.ButtonType.RIGHT, navRightLayout)

        contactIcon.visibility = if (WMPermissionManager.instance.hasPermission(WMPermissionType.Contact)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onSearchClick(view: View) {
        WMSearchActivity.start(requireContext())
    }

    private fun onBackClick(view: View) {
        (context as? Activity)?.finish()
    }

    private fun onAddressBookClick(view: View) {
        startActivity(Intent(context, WMAddressBookActivity::class.java))
    }

    private fun onMoreClick(anchor: View, view: View) {
        UserActionSubmit.instance.reportUserAction("PAGE_CHAT_MORE")
        createTitlePopup().show(anchor)
    }

    private fun createTitlePopup(): TitlePopup {
        // Items appear in the order they are added: create group, add friend, heroes, mark all
        // read, my info, settings.
        val popup = TitlePopup(requireActivity(), -2, -2).apply {
            WMPermissionManager.instance.apply {
                if (hasPermission(WMPermissionType.CreateGroup)) {
                    addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000002, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_chat)) { openCreateGroup(it) })
                }
            }
            addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000003, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_add)) { openAddFriend(it) })
            val provider = AppContextHolder.getInstance().config as? WindConfig
            // The heroes item needs the WindConfig switch, a Chinese locale and the Heroes
            // permission, all three.
            if (provider?.isEnabled == true && WMDataCenter.instance.isChineseLocale) {
                WMPermissionManager.instance.apply {
                    if (hasPermission(WMPermissionType.Heroes)) {
                        addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000006, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_hero)) { openHero(it) })
                    }
                }
            }
            addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000004, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_read)) { showMarkAllReadDialog(it) })
            addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000005, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_info)) { openMyInfo(it) })
            addAction(ActionItem(this@WMMainFragment.context, R.string.WM_00000007, ThemeUtil.resolveResId(requireContext(), R.attr.wm_navigation_pop_setting)) { openSettings(it) })
        }

        return popup
    }

    private fun openCreateGroup(view: View) {
        UserActionSubmit.instance.reportUserAction("CREATE_MULTI_GROUP")
        WMSelectActivity.ActivityLauncher.launch(requireContext(), NewChatViewModel::class.java, null)
    }

    private fun openAddFriend(view: View) {
        AddFriendActivity.launch(requireContext())
    }

    private fun openHero(view: View) {
        WMHeroActivity.HeroActivityCompanion.launch(requireContext())
    }

    private fun showMarkAllReadDialog(view: View) {
        CommDialog(requireActivity()).apply {
            setParams(
                CommDialog.Builder.create()
                    .setMessage(ResourceUtils2.getString(R.string.WM_00000004))
                    .setConfirmText(ResourceUtils2.getString(R.string.WM_00000137))
                    .setOnConfirmListener { viewModel.markAllRead() },
            ).setup()
            show()
        }
    }

    private fun openMyInfo(view: View) {
        WMMyInfoActivity.MyInfoActivityCompanion.launch(requireActivity())
    }

    private fun openSettings(view: View) {
        WMSettingActivity.start(requireContext())
    }

    private fun onLoginIdReceived(loginId: Int?) {
        // Only the first non-zero emission starts initialization. Later emissions would otherwise
        // rerun initView and add duplicate observers and fragment transactions.
        if (loginId == 0 || loginIdReady) return
        loginIdReady = true
        LogUtil.instance.log("wm_conversation_list", "loginId获取到，刷新页面")
        hideProgressMum()
        initView()
    }

    private fun onContactSettingsClick(view: View) {
        val intent = Intent(Settings.ACTION_SETTINGS).apply {
            // NEW_TASK is added so the system settings screen opens in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun onUnreadCountChanged(unread: Int?) {
        if (unread == null || unread <= 0) {
            navigationBar.setTitle(ResourceUtils2.getString(R.string.WM_00000001))
        } else {
            // The unread count is appended to the title, so 3 unread shows as "<title>(3)".
            navigationBar.setTitle(ResourceUtils2.getString(R.string.WM_00000001) + "($unread)")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // One receiver instance is reused across resumes, so this single instance is the one
        // unregistered.
        networkReceiver?.let { requireActivity().unregisterReceiver(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The event is only forwarded when the page becomes visible again, so the list can
        // refresh.
        if (!hidden) conversationListFragment.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Loading is shown again on every resume until initialization is marked done.
        if (!initialized) showProgressMum()
        updateConnectionStatus()

        // 注册网络监听
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // The receiver is created once and registered again on each resume.
        if (networkReceiver == null) networkReceiver = NetWorkStatusReceiver()
        requireActivity().registerReceiver(networkReceiver, filter)
    }

    override fun onStart() {
        super.onStart()
        // Title auto-scroll runs only between onStart and onStop, paired with disableAutoScroll.
        titleHelper.enableAutoScroll(activity, navigationBar.titleView, conversationListFragment)
    }

    override fun onStop() {
        super.onStop()
        titleHelper.disableAutoScroll(activity, navigationBar.titleView)
    }

    inner class NetWorkStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter is for one action, but the action is checked again before the status is
            // refreshed.
            if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                updateConnectionStatus()
            }
        }
    }
}
