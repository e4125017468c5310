/*
 * Shows a list of users to pick and passes the chosen ones to a view model. The view model class
 * arrives in the arguments and is created per fragment. Once the view is resumed, its selection
 * list fills the adapter, with ids passed in arguments preselected. Row taps and that preselection
 * both edit adapter.selectedUsers, which the navigation bar's right button sends to selectDo.
 * Every lazy property and handler logs its own failure and carries on, so a failed lazy property
 * stays null.
 */
package wind.wm.activity.select

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import databinding.SelectNewChatBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.res.StringRes2
import app.config.ResourceUtils2
import wind.wm.activity.select.adapter.WMSelectNewChatAdapter
import wind.wm.activity.select.viewmodel.NewChatViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.base.WMBaseFragment
import wind.wm.widget.RecyclerItemClickListener

class WMSelectNewChatFragment : WMBaseFragment(), RecyclerItemClickListener.OnItemClickListener2 {

    /**
     * Built once from the fragment's context; if the fragment is not attached, requireContext
     * throws and the adapter stays null, so later adapter!! calls throw into their handler's
     * catch.
     */
    val adapter by lazy {
        try {
            WMSelectNewChatAdapter(requireContext())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment\$adapter\$2", e)
            null
        }
    }

    /**
     * The same binding instance serves getLayoutId, which installs its root, and initView, which
     * wires its recycler view.
     */
    val binding by lazy {
        try {
            SelectNewChatBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment\$binding\$2", e)
            null
        }
    }

    /**
     * Without an "impl_class" argument, or if it is not a Class, this is null, and so is
     * viewModel.
     */
    private val implClass by lazy {
        try {
            arguments?.getSerializable("impl_class") as? Class<out NewChatViewModel>
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment\$implClass\$2", e)
            null
        }
    }

    /**
     * ViewModelProvider(this) keys the instance to this fragment and to the given class.
     */
    val viewModel: NewChatViewModel? by lazy {
        try {
            implClass?.let {
                ViewModelProvider(this)[it]
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment\$viewModel\$2", e)
            null
        }
    }

    override fun initView() {
        try {
            binding!!.recyclerView.let {
                it.adapter = adapter
                it.setOnRowClickListener(this)
            }
            val bundle = arguments?.getBundle("data_bundle")
            val list = bundle?.getSerializable("bundle_inside") as? List<Int>
            // Loading waits until the view lifecycle is resumed; with no view model, the list is
            // never filled.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    val currentViewModel = viewModel ?: return@launchWhenResumed
                    val users = currentViewModel.getSelectionList()
                    // A null selection list leaves the adapter without data.
                    users?.let { u ->
                        // Users passed in by id are preselected and cannot be deselected
                        list?.forEach { id ->
                            u.find { it.imUserId == id }?.let {
                                it.selected = true
                                it.disable = true
                                // Example: ids [5, 9] with users 5 and 7 loaded marks user 5
                                // selected and locked; id 9 matches nobody and is skipped.
                                adapter!!.selectedUsers.add(it)
                            }
                        }
                        adapter!!.setData(u)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment\$init\$1", e)
                }
            }
            editNavigationBar()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
        }
    }

    override fun getLayoutId(): Int {
        try {
            // The layout comes from the binding root, not from a resource id, and 0 is returned on
            // both paths.
            setContentView(binding!!.root)
            return 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
            return 0
        }
    }

    fun editNavigationBar() {
        try {
            hideNavigationBar(false)
            navigationBar.reset()
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000172))
            // Nothing happens on an empty selection, and only when requesting is exactly false
            // does it go on, so a missing view model also blocks the request.
            navigationBar.setRightButton(StringRes2.WM_00000161) {
                try {
                    if (adapter!!.selectedUsers.isNotEmpty()) {
                        if (viewModel?.requesting != false) return@setRightButton
                        (requireActivity() as WMBaseActivity).showProgressMum(false)
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                val currentViewModel = viewModel ?: return@launch
                                // toList sends a copy, so taps made while the request runs do not
                                // change what is submitted.
                                currentViewModel.selectDo(adapter!!.selectedUsers.toList())
                                    ?.collect {
                                        try {
                                            viewModel!!.selectDoComplete(requireActivity() as WMBaseActivity, it)
                                        } catch (e: Throwable) {
                                            Logger.getInstance().tryCatchLog(
                                                "wind.wm.activity.select.WMSelectNewChatFragment\$editNavigationBar\$1\$1\$invokeSuspend\$\$inlined\$collect\$1",
                                                e
                                            )
                                        }
                                    }
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "wind.wm.activity.select.WMSelectNewChatFragment\$editNavigationBar\$1\$1",
                                    e
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
        }
    }

    override fun onRowClick(view: View, position: Int, rowX: Int, rowY: Int) {
        try {
            view.let {
                // Taps on a visible letter header are ignored
                if (it is ConstraintLayout) {
                    // A tap above the bottom edge of a visible header, in screen coordinates, is
                    // dropped; with the header's top at 300 and height 40, any rowY below 340 is
                    // ignored.
                    val bg = it.findViewWithTag<View>("letterBg")
                    if (bg != null) {
                        val intArray = IntArray(2)
                        bg.getLocationOnScreen(intArray)
                        if (bg.visibility == View.VISIBLE && rowY < intArray[1] + bg.height) {
                            return
                        }
                    }
                }
                // getOrNull skips positions beyond the data, and disabled rows cannot be toggled,
                // so preselected users stay selected.
                adapter!!.data.getOrNull(position)?.let {
                    if (!it.disable) {
                        it.selected = !it.selected
                        adapter!!.notifyItemChanged(position)
                        if (it.selected) adapter!!.selectedUsers.add(it) else adapter!!.selectedUsers.remove(it)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
        }
    }

    override fun onRowEvent(view: View, position: Int, rowX: Int, rowY: Int) {
        try {
            // Passes the event to the interface's own onRowEvent with no extra handling.
            super<RecyclerItemClickListener.OnItemClickListener2>.onRowEvent(view, position, rowX, rowY)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectNewChatFragment", e)
        }
    }
}
