/*
 * Holds the menu groups for one wind code, tracks the selected group and resolves tab positions to
 * fragments. Groups arrive through the loadTabs callback in init. setCurrentGroup flips the
 * selection flags, calls F9NetManager.cacheGroupModel and rebuilds the map from tab index to class
 * path. getFragment reads that map, or the group's own fragmentPath when the map is empty, and
 * falls back to loadFragmentClasses, which builds the group's activity class to collect its
 * fragments. Fragments built here are cached by class path, collected ones by class path plus
 * index, and both caches are cleared whenever the group changes.
 */
package app.f9.manager

import android.app.Activity
import android.text.TextUtils
import app.config.ListUtils
import app.config.StringUtils2
import menu.ChildModel
import menu.GroupModel2
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import wind.android.f9.activity.base.F5SeriesActivity
import wind.android.f9.util.F5ViewPagerData
import wplatform.pagebuilder.WindCommonFragment
import page.PageTypeChecker

class F9MenuManager(private val activity: Activity, private val windCode: String, private val listener: MenuChangeListener) {
    /**
     * Fragments created by getFragment, keyed by class path alone, so one instance serves every
     * index that has that path.
     */
    private val fragmentCache: HashMap<String, BaseFragment> = hashMapOf()
    /**
     * Fragments collected by loadFragmentClasses, keyed by class path joined with the tab index,
     * e.g. path "a.B" at index 2 gives "a.B2".
     */
    private val fragmentIndexCache: HashMap<String, BaseFragment> = hashMapOf()
    /**
     * Tab index to fragment class path, filled by rebuildPathIndex from the child models (an empty
     * string for a child without a path) or by loadFragmentClasses.
     */
    private val fragmentPaths: HashMap<Int, String> = hashMapOf()
    private val groupList: MutableList<GroupModel2> = mutableListOf()
    /**
     * Null until getCurrentGroup, selectTab or setCurrentGroup assigns a group.
     */
    private var currentGroup: GroupModel2? = null

    init {
        // The first callback fills the empty list; a later callback that finds groups already held
        // only clears the list and calls listener.onChanged, without adding the new menu. A first
        // callback with an empty menu leaves the list empty, so the next one fills it.
        F5ViewPagerData.getInstance().loadTabs(activity.resources, windCode, object : F5ViewPagerData.ListCallback {
            override fun onLoaded(menuList: List<GroupModel2?>?) {
                try {
                    if (groupList.size < 1) {
                        ListUtils.addAll(groupList, menuList)
                    } else {
                        groupList.clear()
                        listener.onChanged()
                    }
                } catch (th: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager\$1", th)
                }
            }
        })
    }

    /**
     * Returns an empty list when no group is selected or the group has no children, and null only
     * if reading them throws; unlike getCurrentGroup it does not select the first group.
     */
    fun getCurrentChildren(): List<ChildModel>? {
        try {
            val children = currentGroup?.childList
            return children ?: mutableListOf()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    /**
     * Gives -1 when no group is selected or the selected one is not in the list, and 0 only if the
     * lookup throws.
     */
    fun indexOfCurrentGroup(): Int {
        return try {
            groupList.indexOf(currentGroup)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            0
        }
    }

    /**
     * Picks the first group lazily by setting the field directly, so the selection flags, the
     * report-date prefetch and the path index are not updated as setCurrentGroup would update
     * them.
     */
    fun getCurrentGroup(): GroupModel2? {
        try {
            if (currentGroup == null) {
                currentGroup = ListUtils.getOrNull(groupList, 0)
            }
            return currentGroup
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    /**
     * With an empty path map the group's own fragmentPath is used for every index; otherwise the
     * map entry is used. An empty result runs loadFragmentClasses and looks the index up again. A
     * cached fragment comes first, then common pages are wrapped, then the class is built by
     * reflection and must be a BaseFragment, or null is returned.
     */
    fun getFragment(index: Int): BaseFragment? {
        try {
            val classPath: String?
            val className: String? = if (fragmentPaths.isEmpty()) {
                currentGroup?.fragmentPath
            } else {
                fragmentPaths[index]
            }
            // E.g. a child without fragmentPath was stored as "" by rebuildPathIndex, so its index
            // is resolved from the activity's createFragments list.
            if (TextUtils.isEmpty(className)) {
                loadFragmentClasses()
                classPath = fragmentPaths[index]
            } else {
                classPath = className
            }
            if (TextUtils.isEmpty(classPath)) return null
            return try {
                val fragmentCached = findCachedFragment(index, classPath!!)
                if (fragmentCached != null) {
                    return fragmentCached
                }
                // Common pages are wrapped by path instead of being loaded by class name, and
                // cached under that path.
                if (PageTypeChecker.isCommonPage(classPath)) {
                    val fragment = WindCommonFragment(windCode, classPath)
                    fragmentCache[classPath] = fragment
                    return fragment
                }
                // Needs a public no-argument constructor; a missing class or a failed construction
                // ends in the inner catch and gives null.
                val created = Class.forName(classPath).newInstance()
                if (created is BaseFragment) {
                    fragmentCache[classPath] = created
                    return created
                }
                Logger.getInstance().writeLog("F9MenuManager", "classPath is error")
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    /**
     * The path-only cache is checked before the path-plus-index cache, so a fragment created by
     * getFragment wins over a collected one with the same path.
     */
    fun findCachedFragment(index: Int, classPath: String): BaseFragment? {
        return try {
            fragmentCache[classPath] ?: fragmentIndexCache[classPath + index]
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            null
        }
    }

    /**
     * A group matches on its own name first, then on any child name, and the owning group is
     * returned; the first match in list order wins, and an empty name gives null.
     */
    fun findGroupByTab(tabName: String?): GroupModel2? {
        try {
            if (TextUtils.isEmpty(tabName)) return null
            for (model in groupList) {
                if (StringUtils2.isEqual(tabName, model.name)) {
                    return model
                }
                for (child in model.childList) {
                    if (StringUtils2.isEqual(tabName, child.name)) {
                        return model
                    }
                }
            }
            return null
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    fun getListener(): MenuChangeListener? {
        try {
            return listener
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    fun getGroupList(): List<GroupModel2?>? {
        try {
            return groupList
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
            return null
        }
    }

    /**
     * Builds the selected group's activity class without starting it, gives it the wind code and
     * the child names, and records each fragment from createFragments under its position. Does
     * nothing when no activity name is set or the instance is not an F5SeriesActivity.
     */
    fun loadFragmentClasses() {
        try {
            val className = currentGroup?.activityName
            if (className == null) return
            val f5Instance = Class.forName(className).newInstance()
            if (f5Instance is F5SeriesActivity) {
                val tabs = mutableListOf<String?>()
                currentGroup?.childList?.forEach { tabs.add(it.name) }
                f5Instance.windCode = windCode
                ListUtils.addAll(f5Instance.tabNames, tabs)
                f5Instance.createFragments().forEachIndexed { index, fragment ->
                    if (TextUtils.isEmpty(fragmentPaths[index])) {
                        val path = fragment.javaClass.name
                        fragmentPaths[index] = path
                        fragmentIndexCache[path + index] = fragment
                    }
                }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
        }
    }

    /**
     * Both caches are cleared together with the map, so fragments of the previous group cannot be
     * returned for the same index or path.
     */
    fun rebuildPathIndex() {
        try {
            fragmentCache.clear()
            fragmentPaths.clear()
            fragmentIndexCache.clear()
            currentGroup?.let {
                val list = it.childList
                // A missing path is stored as an empty string, which later sends getFragment to
                // loadFragmentClasses.
                list?.forEachIndexed { index, childModel -> fragmentPaths[index] = childModel.fragmentPath ?: "" }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
        }
    }

    /**
     * Falls back to the first group when no group or child carries the name; with an empty list
     * this passes null and clears the selection.
     */
    fun selectTab(tabName: String?) {
        try {
            setCurrentGroup(findGroupByTab(tabName) ?: ListUtils.getOrNull(groupList, 0))
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
        }
    }

    /**
     * Order matters: the old group is unselected before the new one is marked, and the index is
     * rebuilt after currentGroup changes because it reads the new group's children. Passing null
     * leaves the path map empty.
     */
    fun setCurrentGroup(groupModel: GroupModel2?) {
        try {
            currentGroup?.setSelected(false)
            groupModel?.setSelected(true)
            currentGroup = groupModel
            F9NetManager.cacheGroupModel(windCode, groupModel)
            rebuildPathIndex()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9MenuManager", th)
        }
    }

    companion object
}
