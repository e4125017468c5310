/*
 * Builds and maintains the expandable menu tree as a flat list of root TreeNodes: search, an
 * optional personal-center node, messages, filtered top menus, recent apps, my apps, and an
 * all-apps section grouped from MyAppConfig. buildTree fills everything in one pass, and its order
 * matters because loadMyApps fills appItemsById before the all-apps loop reads it. detachAll and
 * restoreTree take the upper nodes out of roots and put them back, locking and unlocking the two
 * app sections. UI actions such as opening the personal center are reported through eventLiveData,
 * and saveNodeState and restoreNodeState keep the expanded state of two sections under one
 * ConfigStore key.
 */
package menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import login.LoginManager2

import com.blankj.utilcode.util.GsonUtils
import com.selmetix.base.config.myapp.manager.RecentAppManager
import com.selmetix.base.config.myapp.model.AppItem
import com.selmetix.base.config.myapp.model.MyAppConfig
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger

import app.ids.DrawableRes2
import app.ids.StringRes2

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ConfigStore

import repository.TopMenuRepository
import env.AppEnv
import menuitem.OnItemClickListener2

import java.util.concurrent.CopyOnWriteArrayList

import ui.accordion.treeviewadapter2.item.TreeNode

import windinfo.android.bussiness.menu.bean.H1Bean
import windinfo.android.bussiness.menu.bean.H1MenuSearchBean
import windinfo.android.bussiness.menu.bean.H1WMBean
import windinfo.android.bussiness.menu.bean.H1WindAppMenuTopsBean
import windinfo.android.bussiness.menu.bean.H2LeafMyAppBean
import windinfo.android.bussiness.menu.bean.H2LeafRecentBean
import windinfo.android.bussiness.menu.bean.H2NodeBean
import windinfo.android.bussiness.menu.bean.H3LeafBean
import windinfo.android.bussiness.menu.bean.H4LeafBean
import windinfo.android.bussiness.menu.bean.NodeState
import windinfo.android.bussiness.menu.viewmodel.MenuEventEnum

class MenuViewModel : ViewModel() {
    companion object {
        /**
         * Placeholder shown when no recent app passes the filters; it is shared through the
         * companion, so every instance's emptyRecentNode wraps the same AppItem.
         */
        var noRecordItem =
                AppItem(
                        ResourceUtils2.getString(StringRes2.text_no_recent_app_history),
                        "idNoRecordData",
                        "app_more_all_b",
                        "app_more_all_w",
                )
    }

    /**
     * Flipped only by toggleEditMode; setEditState and setMyAppEditable set the bean flags
     * separately and do not read it.
     */
    var isEditMode: Boolean = false
    /**
     * Set by buildTopMenus to the index of the last top menu kept after filtering, for example 3
     * when four remain; it is left unchanged when the repository returns nothing.
     */
    var lastTopMenuIndex = 0
    val eventLiveData: MutableLiveData<MenuEvent> = MutableLiveData<MenuEvent>()

    private val topMenuRepository: TopMenuRepository = TopMenuRepository()

    /**
     * Order after buildTree: search, personal center (group users only), message, top menus,
     * recent, my apps, all apps; restoreTree rebuilds the same leading order.
     */
    val roots: ArrayList<TreeNode<*>> = ArrayList()
    /**
     * Lets detachAll and restoreTree find each top-menu node by functionId; a repeated functionId
     * overwrites the earlier entry while both nodes stay in roots.
     */
    val nodesByFunctionId: MutableMap<String, TreeNode<H1WindAppMenuTopsBean>> = HashMap()

    val searchNode: TreeNode<H1MenuSearchBean> = TreeNode<H1MenuSearchBean>(H1MenuSearchBean())
    var settingBean: H1WindAppMenuTopsBean = H1WindAppMenuTopsBean()
    val settingNode: TreeNode<H1WindAppMenuTopsBean> = TreeNode<H1WindAppMenuTopsBean>(settingBean)

    /**
     * The clicked bean is ignored; postValue makes the event safe to raise from any thread, and
     * observers of eventLiveData open the personal center.
     */
    val personClickListener: OnItemClickListener2 =
            object : OnItemClickListener2 {
                override fun onItemClick(bean: H1WindAppMenuTopsBean?) {
                    try {
                        val event = MenuEvent(MenuEventEnum.OPEN_PERSONAL_CENTER)
                        eventLiveData.postValue(event)
                    } catch (e: Throwable) {
                        Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel${'$'}personClickListener${'$'}1", e)
                    }
                }
            }
    /**
     * Its content is replaced wholesale by setUnreadCount.
     */
    val messageNode: TreeNode<H1WMBean> = TreeNode<H1WMBean>(H1WMBean())
    val myAppNode: TreeNode<H1Bean> =
            TreeNode<H1Bean>(H1Bean(
                    ResourceUtils2.getString(StringRes2.my_app),
                    ResourceUtils2.getThemedDrawable(DrawableRes2.menu_my_app_black, DrawableRes2.menu_my_app_white),
            ))
    val recentNode: TreeNode<H1Bean> =
            TreeNode<H1Bean>(H1Bean(
                    ResourceUtils2.getString(StringRes2.text_recently_used),
                    ResourceUtils2.getThemedDrawable(DrawableRes2.menu_recent_app_black, DrawableRes2.menu_recent_app_white),
            ))
    val allAppNode: TreeNode<H1Bean> =
            TreeNode<H1Bean>(H1Bean(
                    ResourceUtils2.getString(StringRes2.all_app),
                    false,
                    ResourceUtils2.getThemedDrawable(DrawableRes2.menu_all_app_black, DrawableRes2.menu_all_app_white),
            ))
    val emptyRecentNode: TreeNode<H2LeafRecentBean> = TreeNode<H2LeafRecentBean>(H2LeafRecentBean(noRecordItem))

    /**
     * recentLimit caps the recent section at six app leaves, after which a single "more" leaf is
     * added.
     */
    private val maxRecentCount = 15
    private val recentLimit = 6
    private val firstFunctionId = "802300040001"
    private val excludedFunctionId = "922601751032"
    private val secondFunctionId = "922605110009"
    private val thirdFunctionId = "922601750007"

    /**
     * Filled by loadMyApps so the all-apps leaves reuse the same AppItem objects as the my-apps
     * leaves, and a flag such as isAdd set on one shows in both sections.
     */
    val appItemsById: HashMap<String, AppItem> = HashMap()

    /**
     * Holds the filtered top menus; CopyOnWriteArrayList lets filterTopMenus remove entries while
     * iterating, because iteration runs over a snapshot.
     */
    val topMenus: CopyOnWriteArrayList<H1WindAppMenuTopsBean> = CopyOnWriteArrayList()

    /** 构造树形结构 */
    fun buildTree() {
        // The add order here fixes the on-screen order of the roots, and loadMyApps must run
        // before the group loop below, which looks apps up in appItemsById.
        try {
            ListUtils.add(roots, searchNode)
            buildTopMenus()
            ListUtils.add(roots, recentNode)
            loadRecentApps()
            recentNode.expand()
            ListUtils.add(roots, myAppNode)
            loadMyApps()
            ListUtils.add(roots, allAppNode)
            allAppNode.expand()
            //  用控制器返回的数据 构造树形结构
            for (a1 in MyAppConfig.getInstance().getAppGroups()) {
                var n1 = TreeNode<H2NodeBean>(H2NodeBean(a1.name, a1.shortcut))
                //  一级菜单可能存在二级菜单
                if (a1.child != null && a1.child!!.isNotEmpty()) {
                    var a2n = 0
                    for (a2 in a1.child!!) { //这里是二级菜单的数据循环,要确保能必须要有三级菜单的应用数据
                        if (a2.apps != null && a2.apps!!.isNotEmpty()) {
                            var first = ArrayList<H3LeafBean>()
                            var an = 0
                            for (a3 in a2.apps!!) {
                                if (a3.isHide || a3.isPage) {
                                    continue
                                }
                                if (LoginManager2.getInstance().isExcludeUser() &&
                                                a3.isOpenExcl
                                ) { //如果是排除用户,并属于排除应用(IsOpenExcl为true),则不显示
                                    continue
                                }
                                // If the app is already in my apps, the shared instance is used
                                // instead of the config copy, so both sections point at one
                                // object.
                                if (a3.let { app -> appItemsById.get(app.id) } != null) {
                                    markHot(appItemsById.get(a3.id)!!)
                                    ListUtils.add(first, H3LeafBean(appItemsById.get(a3.id)!!))
                                } else {
                                    markHot(a3)
                                    ListUtils.add(first, H3LeafBean(a3.let { app -> app }))
                                }
                                ++an
                            }
                            if (an > 0) { // 第三级菜单全是隐藏网址,或者被排除时不显示一二级菜单
                                for (h3 in first) {
                                    n1.addChild(TreeNode<H3LeafBean>(h3))
                                }
                                ++a2n
                            }
                        }
                    }

                    // Example: two sub-groups whose apps are all hidden give a2n of 0, so the
                    // whole group is left out.
                    if (a2n > 0) {
                        allAppNode.addChild(n1)
                    }
                } else if (a1.apps != null && a1.apps!!.isNotEmpty()) {
                    var first = ArrayList<H3LeafBean>()
                    var an = 0
                    for (a3 in a1.apps!!) {
                        if (a3.isHide || a3.isPage) {
                            continue
                        }
                        if (LoginManager2.getInstance().isExcludeUser() &&
                                        a3.isOpenExcl
                        ) { //如果是排除用户,并属于排除应用(IsOpenExcl为true),则不显示
                            continue
                        }
                        if (a3.let { app -> appItemsById.get(app.id) } != null) {
                            markHot(appItemsById.get(a3.id)!!)
                            ListUtils.add(first, H3LeafBean(appItemsById.get(a3.id)!!))
                        } else {
                            markHot(a3)
                            ListUtils.add(first, H3LeafBean(a3.let { app -> app }))
                        }
                        ++an
                    }
                    //  如果遇到需要排除的用户类型,并且找不到可供使用的应用,则排除本一级菜单
                    if (an > 0) {
                        for (h3 in first) {
                            n1.addChild(TreeNode<H3LeafBean>(h3))
                        }
                        allAppNode.addChild(n1)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Called from buildTree after the search node is added, so the personal center and message
     * nodes come right after it in roots.
     */
    fun buildTopMenus() {
        try {
            settingBean.setItemClickListener(personClickListener)
            // The settings icon follows the current style, with the white-style drawable only
            // under STYLE_WHITE; both text fields use the same string resource.
            if (CommonValue.StyleType.STYLE_WHITE == CommonValue.styleType) {
                settingBean.setIconResource(DrawableRes2.mine_setting_w)
            } else {
                settingBean.setIconResource(DrawableRes2.mine_setting_b)
            }
            settingBean.setTextCN(
                    ResourceUtils2.getString(
                            StringRes2.personal_center,
                    ),
            )
            settingBean.setTextEN(
                    ResourceUtils2.getString(
                            StringRes2.personal_center,
                    ),
            )
            if (LoginManager2.getInstance().isSupportGroup()) {
                ListUtils.add(roots, settingNode)
            }

            ListUtils.add(roots, messageNode)

            // Clearing first means a repeated call rebuilds the list instead of appending to it,
            // although the nodes already in roots are not removed here.
            topMenus.clear()
            val listData: CopyOnWriteArrayList<H1WindAppMenuTopsBean> =
                    topMenuRepository.getTopMenus()
            if (ListUtils.isNotEmpty(listData)) {
                topMenus.addAll(listData)
                // The list passed in is this.topMenus itself, so filtering removes entries in
                // place before the nodes are created.
                filterTopMenus(topMenus)
                lastTopMenuIndex = topMenus.size - 1
                for (h1 in topMenus) {
                    var n1 = TreeNode<H1WindAppMenuTopsBean>(h1)
                    nodesByFunctionId.put(h1.functionId, n1)
                    ListUtils.add(roots, n1)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Only ever sets isHot to "1"; an app that leaves the hot list keeps its old value. Returns
     * true when marked, and false when not marked or on any error.
     */
    fun markHot(item: AppItem): Boolean {
        try {
            if (MyAppConfig.getInstance().getHotAppIds() != null
                            && MyAppConfig.getInstance().getHotAppIds().size > 0
                            && ListUtils.contains(MyAppConfig.getInstance().getHotAppIds(), item.id)
            ) {
                item.isHot = "1"
                return true
            }

            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
        return false
    }

    /**
     * Reads the key written by saveNodeState. It can only expand recentNode and myAppNode, never
     * collapse them, and an empty or missing value leaves the current state as is.
     */
    fun restoreNodeState() {
        try {
            var json = ConfigStore.getInstance().getString("menuNodeState", "")
            if (json == null || json.isEmpty()) {
                return
            }
            var state = GsonUtils.fromJson<NodeState>(json, NodeStateTypeToken().type)
            if (state.isExpandRecent()) {
                recentNode.expand()
            }
            if (state.isExpandMyApp()) {
                myAppNode.expand()
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Adds a leaf for each visible recent app up to recentLimit; later visible apps are skipped
     * but the loop still runs to the end.
     */
    fun loadRecentApps() {
        try {
            if (RecentAppManager.getInstance().getRecentApps() != null) {
                var n = 0
                for (app in RecentAppManager.getInstance().getRecentApps()!!) {
                    if (app.isHide || app.isPage) {
                        continue
                    }
                    if (LoginManager2.getInstance().isExcludeUser() &&
                                    app.isOpenExcl
                    ) { //如果是排除用户,并属于排除应用(IsOpenExcl为true),则不显示
                        continue
                    }
                    if (n < recentLimit) {
                        recentNode.addChild(TreeNode<H2LeafRecentBean>(H2LeafRecentBean(app)))
                        ++n
                    }
                }
                // removeChild keeps the placeholder from staying next to real entries when the
                // list is loaded again after it was empty.
                if (n == 0) {
                    recentNode.addChild(emptyRecentNode)
                } else {
                    recentNode.removeChild(emptyRecentNode)
                }
                // Example: eight visible recent apps give six leaves plus one "more" leaf; exactly
                // six also get the "more" leaf, five do not.
                if (n >= recentLimit) {
                    var more = H2LeafRecentBean(AppItem.getMoreApp())
                    recentNode.addChild(TreeNode<H2LeafRecentBean>(more))
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Walks the subtree depth-first and sets isEdit on my-app, third-level and each fourth-level
     * content bean; level is only increased on each recursive call. A null root returns at once.
     */
    fun setEditState(root: TreeNode<*>?, level: Int, isEdit: Boolean) {
        if (root == null) {
            return
        }
        try {
            var list = root.childList
            for (n in list) {
                n as TreeNode<*>
                if (n.getContent() is H2LeafMyAppBean) {
                    (n.getContent() as H2LeafMyAppBean).isEdit = isEdit
                }

                if (n.getContent() is H3LeafBean) {
                    (n.getContent() as H3LeafBean).isEdit = isEdit
                }
                if (n.getContent() is H4LeafBean) {
                    val h4LeafBean = n.getContent() as H4LeafBean
                    val dataList = h4LeafBean.contents

                    if (dataList != null) {
                        for (content in dataList) {
                            content.isEdit = isEdit
                        }
                    }
                }
                setEditState(n, level + 1, isEdit)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Saves only the expanded state of recentNode and myAppNode, under the key restoreNodeState
     * reads.
     */
    fun saveNodeState() {
        try {
            var state: NodeState = NodeState()
            state.setExpandRecent(recentNode.isExpand)
            state.setExpandMyApp(myAppNode.isExpand)
            var json: String? = GsonUtils.toJson(state)
            ConfigStore.getInstance().putString("menuNodeState", json)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    fun setMyAppEditable(isEdit: Boolean) {
        try {
            (myAppNode.getContent() as H1Bean).isEdit = isEdit
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Moves nodes whose app has fixId > -1 to the front, keeps only the first node per fixId, and
     * keeps the others in order. Example: [A(-1), B(2), C(-1), D(2), E(0)] gives [B, E, A, C]. The
     * result is appended to myAppNode's existing children, and displayNodes itself is changed.
     */
    fun reorderMyApps(displayNodes: MutableList<TreeNode<H2LeafMyAppBean>>) {
        try {
            if (ListUtils.isNotEmpty(displayNodes)) {
                val iterator = displayNodes.listIterator()
                var selectNodes = ArrayList<TreeNode<H2LeafMyAppBean>>()
                var appids = ArrayList<Int>()
                while (iterator.hasNext()) {
                    val node = iterator.next()
                    if (node.getContent().app.fixId > -1) {
                        if (ListUtils.contains(appids, node.getContent().app.fixId) == false) {
                            ListUtils.add(selectNodes, node)
                            ListUtils.add(appids, node.getContent().app.fixId)
                            iterator.remove()
                        } else { //要去除重复
                            if (node.getContent().app.fixId > -1) {
                                iterator.remove()
                            }
                        }
                    }
                }
                // The selected fixed nodes go back in at index 0, in the order they were first
                // met.
                ListUtils.addAllAt(displayNodes, selectNodes, 0)
                for (node in displayNodes) {
                    myAppNode.addChild(node)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    fun toggleEditMode() {
        try {
            isEditMode = !isEditMode
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * A new H1WMBean is set each time, so any other field of the previous bean goes back to its
     * default.
     */
    fun setUnreadCount(count: Int) {
        try {
            var messageBean = H1WMBean()
            messageBean.unread = count
            messageNode.setContent(messageBean)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Marks the app as added and puts a new editable leaf into a copy of my apps' children, which
     * then replaces the old child list. A null app throws inside the try and is only logged.
     */
    fun addMyApp(app: AppItem?) {
        try {
            if (myAppNode.childList != null) {
                app!!.isAdd = true
                var selectNodes = ArrayList<TreeNode<*>>()
                var hasRecommand = false
                var hasFreeze = false
                // The loop stops at the first my-app child that is recommended or fixed, so the
                // flags end true when any such child exists and false otherwise.
                for (i in myAppNode.childList.indices) {
                    var child = myAppNode.childList.get(i) as TreeNode<*>
                    if (child.getContent() is H2LeafMyAppBean) {
                        if ((child.getContent() as H2LeafMyAppBean).app.isRecommand) {
                            hasRecommand = true
                            hasFreeze = false
                            break
                        } else if ((child.getContent() as H2LeafMyAppBean).app.fixId > -1) {
                            hasFreeze = true
                            hasRecommand = false
                            break
                        } else {
                            hasRecommand = false
                            hasFreeze = false
                        }
                    }
                }
                if (myAppNode.childList != null) {
                    for (node in myAppNode.childList) {
                        ListUtils.add(selectNodes, node)
                    }
                }
                var n1 = TreeNode<H2LeafMyAppBean>(H2LeafMyAppBean(app, true))
                // Example: a fixed app count of 3 gives index 2, so the new app is placed after
                // the first two entries when a recommended or fixed app exists; otherwise it goes
                // to the front.
                var onePosition = MyAppConfig.getInstance().getFixedAppCount() - 1
                if (hasRecommand || hasFreeze) {
                    ListUtils.addAt(selectNodes, n1, onePosition)
                } else {
                    ListUtils.addAt(selectNodes, n1, 0)
                }
                myAppNode.setChildList(selectNodes)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Runs only when the all-apps section has children. It clears the bean's expanded flag and
     * collapses each group node; allAppNode's own node state is not changed here.
     */
    fun collapseAll() {
        try {
            if (ListUtils.isNotEmpty(allAppNode.childList)) {
                (allAppNode.getContent() as H1Bean).isExpand = false
                if (allAppNode.childList != null) {
                    for (node in allAppNode.childList) {
                        node.collapse()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Sets the bean's expanded flag and expands the all-apps subtree through TreeNode.expandAll.
     */
    fun expandAll() {
        try {
            (allAppNode.getContent() as H1Bean).isExpand = true
            allAppNode.expandAll()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Reverses detachAll. Each node is inserted at index 0 in reverse display order, giving
     * search, personal center (group users only), message, top menus in their original order, then
     * recent, ahead of the my-apps and all-apps nodes, which stayed in roots.
     */
    fun restoreTree() {
        try {
            ListUtils.insertAt(roots, 0, recentNode)
            // Iterating in reverse is needed because every insert goes to index 0; forward order
            // would reverse the top menus.
            for (h1 in topMenus.asReversed()) {
                var n = nodesByFunctionId.get(h1.functionId)
                if (n != null) {
                    ListUtils.insertAt(roots, 0, n)
                }
            }
            ListUtils.insertAt(roots, 0, messageNode)
            if (LoginManager2.getInstance().isSupportGroup()) {
                ListUtils.insertAt(roots, 0, settingNode)
            }
            ListUtils.insertAt(roots, 0, searchNode)

            myAppNode.unlock()
            allAppNode.unlock()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Takes every node above my apps out of roots and locks the my-apps and all-apps nodes;
     * restoreTree puts them back and unlocks them.
     */
    fun detachAll() {
        try {
            ListUtils.detach(roots, searchNode)
            ListUtils.detach(roots, settingNode)
            ListUtils.detach(roots, messageNode)
            for (h1 in topMenus) {
                nodesByFunctionId.get(h1.functionId)?.let { ListUtils.detach(roots, it) }
            }
            ListUtils.detach(roots, recentNode)
            myAppNode.lock()
            allAppNode.lock()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    //过滤顶部菜单
    fun filterTopMenus(topMenus: CopyOnWriteArrayList<H1WindAppMenuTopsBean>) {
        try {
            for (topMenu in topMenus) {
                if (topMenu.getFunctionId() == excludedFunctionId) {
                    this.topMenus.remove(topMenu)
                }
                when (topMenu.getIpType()) {
                    0 -> if (AppEnv.config.getEnvType() != 0
                    ) {
                        this.topMenus.remove(topMenu)
                    }
                    1 -> if (AppEnv.config.getEnvType() != 1
                    ) {
                        this.topMenus.remove(topMenu)
                    }
                    2 ->
                            if (AppEnv.config.getEnvType() != 2
                            ) {
                                this.topMenus.remove(topMenu)
                            }
                }

                when (topMenu.getRoleType()) {
                    0 -> if (LoginManager2.getInstance().isExcludeUser() ==
                                    false
                    ) {
                        this.topMenus.remove(topMenu)
                    }
                    1 -> if (LoginManager2.getInstance().isExcludeUser() ==
                                    true
                    ) {
                        this.topMenus.remove(topMenu)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }

    /**
     * Works on a copy of the configured list, so dropping hidden, page or excluded apps does not
     * change MyAppConfig's own list.
     */
    fun loadMyApps() {
        try {
            var list: ArrayList<AppItem> = ArrayList<AppItem>(MyAppConfig.getInstance().getMyApps())
            if (ListUtils.isNotEmpty(list)) {
                val iterator: MutableListIterator<AppItem> = list.listIterator()
                while (iterator.hasNext()) {
                    val next: AppItem = iterator.next()
                    if (next.isHide ||
                                    next.isPage ||
                                    (LoginManager2.getInstance().isExcludeUser() &&
                                            next.isOpenExcl)
                    ) { //如果是排除用户,并属于排除应用(IsOpenExcl为true),则不显示
                        iterator.remove()
                    }
                }

                // Each kept app is marked added, shown as a non-editable leaf and registered in
                // appItemsById for the all-apps pass in buildTree.
                for (app in list) {
                    app.isAdd = true
                    var n1 = TreeNode<H2LeafMyAppBean>(H2LeafMyAppBean(app, false))
                    myAppNode.addChild(n1)
                    appItemsById.put(app.id, app)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.menu.viewmodel.MenuViewModel", e)
        }
    }
}
