/*
 * Lets the user pick a forward target from a grid of recent targets or a searchable contact list,
 * then passes the chosen id and the arguments' data bundle to a view model whose concrete class
 * comes from the arguments. A click in either adapter opens one shared confirm dialog, and
 * confirming runs selectForwarder. selectForwarder sets the submitting flag, saves the id to the
 * recent list in the key-value table and starts the forward. The view model's live data reports
 * back to onForwardResult, which clears the flag and, on success, returns the id to the calling
 * activity and closes it.
 */
package wind.wm.activity.select

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentSelectForwardBinding
import entity.KeyValueEntity
import app.select.adapter.WMSelectAdapter as ForwardContactAdapter
import app.select.adapter.RecentForwardAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.StringIds
import resutil.ResUtils
import wind.iwind.chat.view.CommDialog
import wind.wm.activity.select.viewmodel.ForwardViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.base.WMBaseFragment
import wind.wm.db.WMDBManager
import wind.wm.extensions.textChangesFlow
import wind.wm.manager.UserManager
import wind.wm.util.LogUtil

class WMSelectForwardFragment : WMBaseFragment() {
    /**
     * Id of the last confirmed target; it stays -1 until one is chosen and is put into the result
     * intent by onForwardResult.
     */
    var selectedId = -1
        private set
    var submitting = false
    var titleResId = StringIds.msg_forward_to
        private set

    /**
     * Both adapters share one dialog; each click replaces its builder before showing it, so
     * confirming acts on the most recently clicked pair.
     */
    val dialog by lazy { CommDialog(requireContext()) }
    val adapter by lazy {
        // Click pairs are (id, display name); the dialog text is the titleResId string followed by
        // the name.
        ForwardContactAdapter(requireContext()) { pair ->
            dialog.setBuilder(
                CommDialog.Builder.create()
                    .setContent(ResUtils.getString(titleResId) + pair.second)
                    .setOnConfirmClickListener { selectForwarder(pair) }
            ).refresh()
            dialog.show()
        } }
    val recentAdapter by lazy {
        RecentForwardAdapter(requireContext()) { pair ->
            dialog.setBuilder(
                CommDialog.Builder.create()
                    .setContent(ResUtils.getString(titleResId) + pair.second)
                    .setOnConfirmClickListener { selectForwarder(pair) }
            ).refresh()
            dialog.show()
        }
    }
    val binding by lazy {
        FragmentSelectForwardBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "impl_class" argument; if that is absent or not a ForwardViewModel class, this
     * and viewModel are null, and every call made through viewModel is skipped.
     */
    private val implClass: Class<out ForwardViewModel>? by lazy {
        arguments?.getSerializable("impl_class") as? Class<out ForwardViewModel>
    }
    private val viewModel: ForwardViewModel? by lazy {
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        implClass?.let { ViewModelProvider(this)[it] }
    }

    private fun selectForwarder(pair: Pair<Int, String>) {
        // Blocks repeat taps while a forward is in flight; onForwardResult, or a missing data
        // bundle, clears the flag.
        if (submitting) {
            return
        }
        submitting = true
        selectedId = pair.first
        LogUtil.log("wm_forward_message", "选择了发送人:${pair.second},准备执行selectDo")
        requireActivity().setResult(10)
        (activity as? WMBaseActivity)?.showProgressMum(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The recent list is written before the forward starts, so a forward that later fails
            // still moves this id to the front.
            updateRecentList(selectedId)
            arguments?.getBundle("data_bundle")?.let {
                viewModel?.startForward(requireContext(),selectedId,it)
            } ?: run {
                Toast.makeText(context, ResUtils.getString(StringIds.WM_00000270), Toast.LENGTH_SHORT).show()
                submitting = false
                (activity as? WMBaseActivity)?.hideProgressMum()
            }
        }
    }

    companion object

    /**
     * Example: with stored ids 3,7,9,2,5, choosing 9 gives 9,3,7,2,5, while choosing 4 gives
     * 4,3,7,9,2 and drops the oldest id.
     */
    private suspend fun updateRecentList(conversationId: Int) {
        val list = mutableListOf<Int>()
        list.addAll(recentAdapter.getRecentIds())
        // 去重
        if (list.contains(conversationId)) {
            list.remove(conversationId)
        }
        // 添加到最前面
        list.add(0, conversationId)
        // 只保留最近5个记录
        val newRecentIds = list.subList(0, minOf(5, list.size))
            .joinToString(",")
        // Stored under the login user id and "recent_forward_list", which is the same key initView
        // reads.
        WMDBManager.getDatabase().keyValueDao().insertKeyValue(
            KeyValueEntity(
                UserManager.getLoginUserId().toString(),
                "recent_forward_list",
                newRecentIds
            )
        )
    }

    override fun getLayoutId(): Int {
        setContentView(binding.root)
        return 0
    }

    /**
     * Gets (success, message) from the view model's live data; the message is shown in both cases,
     * but only success sets RESULT_OK with select_id and finishes the activity.
     */
    private fun onForwardResult(result: Pair<Boolean, String>) {
        submitting = false
        (activity as? WMBaseActivity)?.hideProgressMum()
        Toast.makeText(context,result.second,Toast.LENGTH_SHORT).show()
        if (result.first) {
            requireActivity().setResult(Activity.RESULT_OK,Intent().apply {
                putExtra("select_id", selectedId)
            })
            requireActivity().finish()
        }
    }
    override fun initView() {
        // Five columns give one row for the at most five ids kept by updateRecentList.
        binding.recentList.setLayoutManager(GridLayoutManager(requireContext(), 5))
        binding.recentList.adapter = recentAdapter
        binding.contactList.setLayoutManager(LinearLayoutManager(context))
        binding.contactList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val recentListStr =  WMDBManager.getDatabase().keyValueDao().getValue(UserManager.getLoginUserId().toString(),
                "recent_forward_list")
            // The recent section is hidden when nothing is stored for this user, so only the
            // contact list shows.
            binding.recentLayout.visibility = if (recentListStr.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!recentListStr.isNullOrEmpty()) {
                // 非数字的项记为 0，解析失败时使用空列表
                val recentIds = runCatching {
                    recentListStr.split(",").map { it.toIntOrNull() ?: 0 }
                }.getOrNull()
                recentAdapter.setData(recentIds ?: emptyList())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.getSelectionList()?.let { adapter.setData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding.searchEt.textChangesFlow().collect { search ->
                if (adapter.getCandidates().isEmpty()) {
                    withContext(kotlinx.coroutines.Dispatchers.IO){
                        adapter.getCandidates().addAll(viewModel?.getAllContacts() ?: mutableListOf())
                        withContext(kotlinx.coroutines.Dispatchers.Main){
                            adapter.filter(search)
                        }
                    }
                } else {
                    adapter.filter(search)
                }
            }
        }
        // Observed with the view's lifecycle, so results are delivered only while this view is
        // active.
        viewModel?.getLiveData()?.observe(viewLifecycleOwner, Observer {
            onForwardResult(it)
        })
        setupTitleBar()
    }

    /**
     * The title comes from the WM_00000169 string; titleResId is used only in the confirm dialog
     * text.
     */
    private fun setupTitleBar() {
        hideNavigationBar(false)
        navigationBar.reset()
        navigationBar.setTitle(ResUtils.getString(StringIds.WM_00000169))
    }
}
