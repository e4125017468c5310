/*
 * Shows a pickable list of friends or groups above a horizontal strip of the current picks,
 * configured entirely from Intent extras. onCreate reads the select type and mode flags, pushes
 * them and both adapters into the view model, starts loading data once the activity is started,
 * and wires a switch button that reopens this same screen for the other type. Touching a row
 * toggles that item; single mode submits on the first toggle, multiple mode waits for the confirm
 * button. Submitting writes the picks into the activity's own intent and either passes it to a
 * parcelable handler or returns it with RESULT_OK. A reopened copy that finishes with RESULT_OK
 * makes this instance forward that result and finish too.
 */
package wind.wm.select

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import app.config.ToastUtils2
import databinding.SelectFriendsOrGroupsBinding
import app.res.ResourceIds
import app.res.StringRes2
import wind.iwind.chat.view.SoftKeyboardHelper
import wind.wm.base.WMBaseActivity
import wind.wm.widget.RecyclerItemClickListener

/**
 * Receives row clicks and touches from the friend-or-group list through OnItemClickListener2.
 */
class SelectFriendsOrGroupsActivity : WMBaseActivity(), RecyclerItemClickListener.OnItemClickListener2 {

    /**
     * Inflated on first access; if inflation throws, the value is null, so every later binding!!
     * throws and is caught by the enclosing try block.
     */
    val binding : SelectFriendsOrGroupsBinding? by lazy {
        try {
            SelectFriendsOrGroupsBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$binding\$2", e)
            null
        }
    }

    /**
     * Holds the observable fields bound into the layout, and both adapters, which later methods
     * read back from here.
     */
    val viewModel: SelectFriendsOrGroupsActivityViewModel by viewModels()

    /**
     * Candidate list adapter; the same instance goes to the RecyclerView and to
     * viewModel.friendsAdapter, which onRowTouched reads.
     */
    val dataAdapter: FriendsOrGroupsDataAdapter? by lazy {
        try {
            FriendsOrGroupsDataAdapter(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$dataAdapter\$2", e)
            null
        }
    }

    /**
     * Adapter for the picked items; stored in viewModel.selectedAdapter, which collectSelected
     * reads when submitting.
     */
    val selectedDataAdapter: FriendsSelectedDataAdapter? by lazy {
        try {
            FriendsSelectedDataAdapter(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$selectedDataAdapter\$2", e)
            null
        }
    }

    val softKeyboardHelper: SoftKeyboardHelper? by lazy {
        try {
            SoftKeyboardHelper(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$softKeyboardHelper\$2", e)
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The selected strip scrolls sideways; this first use of binding is also what inflates
            // the layout.
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding!!.selectedList.layoutManager = layoutManager
            setContentView(binding!!.root)
            // Missing extras give a friend list, multi-select, with the switch shown.
            val selectType = intent.getStringExtra("select_type") ?: "Friend"
            val isMultiple = intent.getBooleanExtra("multiple", true)
            val selectAgain = intent.getBooleanExtra("select_again", false)
            // The adapters must be in the view model before initData starts filling them.
            setupViewModel(selectType, isMultiple, selectAgain)
            updateTitle(selectType)
            initData()
            configureSelectParams(selectType, isMultiple)
            binding!!.friendOrGroupList.adapter = dataAdapter
            binding!!.friendOrGroupList.setOnRowClickListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    fun updateTitle(selectType: String) {
        try {
            // Any other select_type leaves the title as it is.
            if (selectType == "Friend") {
                navigationBar?.setTitle(ResourceUtils2.getString(StringRes2.select_friend))
            } else if (selectType == "Group") {
                navigationBar?.setTitle(ResourceUtils2.getString(StringRes2.select_group))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    fun setupViewModel(selectType: String, multiple: Boolean, selectAgain: Boolean) {
        try {
            // A missing extra gives View.VISIBLE, so search is shown by default.
            viewModel.searchVisibility.set(intent.getIntExtra("search_visibility", View.VISIBLE))
            // enabled mirrors multiple; onRowTouched treats false as single mode.
            viewModel.enabled.set(multiple)
            viewModel.switchVisibility.set(View.VISIBLE)
            // The switch offers the other selection type
            if (selectType == "Friend") {
                viewModel.switchText.set(ResourceUtils2.getString(StringRes2.select_group))
            } else if (selectType == "Group") {
                viewModel.switchText.set(ResourceUtils2.getString(StringRes2.select_friend))
            }
            // A screen opened by the switch always has select_again true, so it shows no switch
            // and the hop happens at most once.
            if (selectAgain) {
                viewModel.switchVisibility.set(View.GONE)
            }
            viewModel.selectType.set(selectType)
            viewModel.friendsAdapter.set(dataAdapter)
            viewModel.selectedAdapter.set(selectedDataAdapter)
            // In single mode the confirm button gets no listener here; selection is submitted from
            // onRowTouched instead.
            if (multiple) {
                binding!!.confirmButton.setOnClickListener(::onConfirmClick)
            }
            // Bound last so the layout sees the fields already set.
            binding!!.setViewModel(viewModel)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    fun configureSelectParams(selectType: String, multiple: Boolean) {
        try {
            // Describes the screen the switch opens. Friend becomes single-select Group; Group
            // becomes Friend and keeps the current multiple flag.
            val selectParams = SelectParams()
            selectParams.setSelectAgain(true)
            if (selectType == "Friend") {
                selectParams.setSelectType("Group")
                selectParams.setMultiple(false)
                // The lambda captures this selectParams, so later changes to it would reach the
                // next launch.
                binding!!.switchButton.setOnClickListener { v -> onFriendsRelaunchClick(selectParams, v) }
            } else if (selectType == "Group") {
                selectParams.setSelectType("Friend")
                selectParams.setMultiple(multiple)
                binding!!.switchButton.setOnClickListener { v -> onGroupsRelaunchClick(selectParams, v) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    private fun initData() {
        try {
            // Missing arrays become empty arrays, so viewModel.initData never receives null.
            val filterArray = intent.getIntArrayExtra("filter_friends") ?: intArrayOf()
            val selectedArray = intent.getIntArrayExtra("selected_friends") ?: intArrayOf()
            // The block waits until the lifecycle reaches STARTED; the outer try only covers the
            // launch, so the inner try catches failures inside initData.
            lifecycleScope.launchWhenStarted {
                try {
                    viewModel.initData(filterArray, selectedArray)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$initData\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only RESULT_OK from the reopened screen is forwarded; a cancel leaves this screen
            // open.
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data)
                finish()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener.
     */
    fun onConfirmClick(view: View){
        submitSelection()
    }

    private fun onFriendsRelaunchClick(selectParams: SelectParams, view: View) {
        relaunchWithParams(selectParams)
    }

    private fun onGroupsRelaunchClick(selectParams: SelectParams, view: View) {
        relaunchWithParams(selectParams)
    }

    // Opens this screen again with the other selection type, keeping the current extras
    fun relaunchWithParams(params: SelectParams) {
        try {
            val oldIntent = intent
            val newIntent = Intent(this, SelectFriendsOrGroupsActivity::class.java)
            // Copies every launch extra (filters, preselected ids, handler, group data), then
            // overwrites four of them.
            newIntent.putExtras(oldIntent)
            // Overrides the copied value with whatever SelectParams holds; configureSelectParams
            // never sets it.
            newIntent.putExtra("search_visibility", params.getSearchVisibility())
            newIntent.putExtra("select_type", params.getSelectType())
            newIntent.putExtra("multiple", params.getMultiple())
            newIntent.putExtra("select_again", params.getSelectAgain())
            // None of the launchers here put request_code, so the reopened screen normally uses
            // request code 1.
            val requestCode = newIntent.getIntExtra("request_code", 1)
            startActivityForResult(newIntent, requestCode, WMBaseActivity.makeCustomAnimationBundle(this))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    fun submitSelection() {
        try {
            val selectedList = collectSelected()
            // collectSelected returns null only after a failure; the !! then throws and is logged,
            // and nothing is submitted. An empty list shows a toast and keeps the screen open.
            if (selectedList!!.isEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.at_least_one_selected))
                return
            }
            // The result travels on the activity's own launch intent, so it still carries every
            // launch extra.
            intent.putExtra("select_result", selectedList)
            // When a handler is present, this activity neither sets a result nor finishes;
            // selectFinish decides what happens next.
            val selectedHandler = intent.getParcelableExtra<Parcelable>("selected_handler") as ISelectedHandler?
            if (selectedHandler != null) {
                selectedHandler.selectFinish(this, intent)
            }
            if (selectedHandler == null) {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    fun collectSelected(): ArrayList<FriendOrGroupSelectedDataModel>? {
        try {
            val selectedList = ArrayList<FriendOrGroupSelectedDataModel>()
            // Reads the adapter stored by setupViewModel. Each item becomes a new model holding
            // its id, name and item type; null data yields an empty list.
            val selectedDataAdapter = viewModel.selectedAdapter.get() as FriendsSelectedDataAdapter?
            selectedDataAdapter?.let {
                it.data?.forEach { item ->
                    selectedList.add(FriendOrGroupSelectedDataModel(item.getId(), item.getName(), item.getItemType()))
                }
            }
            return selectedList
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
            return null
        }
    }

    override fun onRowClick(view: View, position: Int, x: Int, y: Int) {
        try {
            // Adds nothing beyond the interface's own behaviour; selection is handled in
            // onRowTouched.
            super.onRowClick(view, position, x, y)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    override fun onRowTouched(view: View, position: Int, rowX: Int, rowY: Int) {
        try {
            // The keyboard is hidden on every touch, including touches that go on to be ignored.
            softKeyboardHelper!!.hideKeyboard(binding!!.searchInput)
            val globalRect = Rect()
            // rowX and rowY are compared with the on-screen rectangle of the friend_or_group
            // child, so they are treated as screen coordinates; touches elsewhere on the row do
            // nothing.
            view.findViewById<View>(ResourceIds.friend_or_group).getGlobalVisibleRect(globalRect)
            if (!globalRect.contains(rowX, rowY)) return
            val adapter = viewModel.friendsAdapter.get() as FriendsOrGroupsDataAdapter?
            val list = adapter?.data
            // A null adapter or data list makes the !! throw, and the touch is only logged.
            list!![position].toggleSelected()
            // Single selection finishes on the first pick
            if (viewModel.enabled.get() == false) {
                submitSelection()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity", e)
        }
    }

    companion object {

        /**
         * Opens a multi-select friend list with the switch hidden, excluding filterFriends and
         * carrying the group id and type. AddMemberProcessor is passed as the handler, so
         * submitting goes to selectFinish rather than to setResult. Uses request code 2.
         */
        fun launchForGroup(activity: Activity, groupId: Int, groupType: Int, filterFriends: IntArray) {
            try {
                val intent = Intent(activity, SelectFriendsOrGroupsActivity::class.java)
                intent.putExtra("search_visibility", View.VISIBLE)
                intent.putExtra("select_type", "Friend")
                intent.putExtra("group_id", groupId)
                intent.putExtra("group_type", groupType)
                intent.putExtra("filter_friends", filterFriends)
                intent.putExtra("multiple", true)
                intent.putExtra("select_again", true)
                intent.putExtra("selected_handler", AddMemberProcessor())
                activity.startActivityForResult(intent, 2, WMBaseActivity.makeCustomAnimationBundle(activity))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$Companion", e)
            }
        }

        /**
         * Opens a multi-select friend list with the switch hidden and selectedFriends preselected.
         * No handler is passed, so picks return to the caller with RESULT_OK under request code 3.
         */
        fun launchWithSelected(activity: Activity, selectedFriends: IntArray) {
            try {
                val intent = Intent(activity, SelectFriendsOrGroupsActivity::class.java)
                intent.putExtra("search_visibility", View.VISIBLE)
                intent.putExtra("select_type", "Friend")
                intent.putExtra("selected_friends", selectedFriends)
                intent.putExtra("multiple", true)
                intent.putExtra("select_again", true)
                activity.startActivityForResult(intent, 3, WMBaseActivity.makeCustomAnimationBundle(activity))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.select.SelectFriendsOrGroupsActivity\$Companion", e)
            }
        }
    }
}
