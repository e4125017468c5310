/*
 * Lists a live room's converted documents in a RecyclerView. From that list a user can open a
 * document in a LiveDocumentContentFragment stacked in the child fragment manager, or delete it
 * after a confirm dialog. onViewCreated wires the views first and then starts observing. Status
 * changes refresh the upload button and the adapter's upload flag, and document list changes feed
 * the adapter, opening a lone document automatically at most once. A child-fragment lifecycle
 * callback keeps the view model's content-visible flag matched to whether a content fragment's
 * view exists, and the fragment is a fileView file listener from observeData until onDestroyView.
 */
package com.selmetix.peacall.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.clever.ItemClickListener
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.peacall.live.document.widget.DocumentListAdapter
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.ui.bottom.intro.SpaceItemDecoration
import res.AnimRes
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import app.live.media.LiveFileView
import tracking.EventTracker

class LiveDocumentListFragment : BaseLiveDocumentFragment(), LiveFileView.LiveFileListener {
    /**
     * This belongs to the fragment instance, not to its view, so it survives view recreation. Once
     * set, updateDocs never opens a document on its own again.
     */
    private var autoOpened = false

    /**
     * The adapter is created on first use, which is in initViews after the fragment is attached,
     * so requireActivity has an activity to return.
     */
    private val adapter: DocumentListAdapter by lazy {
        DocumentListAdapter(requireActivity())
    }

    /**
     * The current docs value is applied at once, before the observers below are attached.
     */
    private fun observeData() {
        // 初始数据展示
        viewModel.docs.value?.let { docs ->
            updateDocs(docs)
        }

        // 状态变化
        statusViewModel.status.observe(this.viewLifecycleOwner) {
            if (it != null) {
                updateUploadButton()
                refreshList()
            }
        }

        // 课件列表
        viewModel.docs.observe(this.viewLifecycleOwner) { docs ->
            if (docs != null) {
                updateDocs(docs)
            }
        }

        // 注册课件监听
        fileView?.addFileListener(this)
    }

    /**
     * Views are found through the fragment's view, which is set by the time onViewCreated calls
     * this. rootView is used only for the window insets.
     */
    private fun initViews(rootView: View) {
        // 上传按钮
        view?.findViewById<TextView>(IdRes2.upload_btn)!!
            .setOnClickListener {
                this.messageParser?.uploadDocument()
            }

        // 课件列表
        refreshList()
        // These run before the adapter is attached, so the initial upload state reflects canUpload
        // at this moment.
        updateUploadButton()
        view?.findViewById<RecyclerView>(IdRes2.document_list)!!.layoutManager =
            LinearLayoutManager(this.context)
        view?.findViewById<RecyclerView>(IdRes2.document_list)!!.adapter = adapter
        view?.findViewById<RecyclerView>(IdRes2.document_list)!!
            .addItemDecoration(
                SpaceItemDecoration(
                    0,
                    0,
                    0,
                    SizeUtils.dp2px(6f)
                )
            )
        // The true flag is passed through to the adapter unchanged. Child clicks on tv_delete open
        // the delete confirmation, while child clicks on doc_content and whole-row clicks both
        // open the document.
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemChildClick(view: View?, position: Int) {
                when (view?.id) {
                    IdRes2.tv_delete -> {
                        tracker.report("922603190125")
                        // Items are cast to LiveConvertedFile because the adapter is filled only
                        // by updateDocs with LiveConvertedFile lists.
                        confirmDelete(adapter.getItem(position) as LiveConvertedFile)
                    }

                    IdRes2.doc_content -> {
                        tracker.report("922603190124")
                        openContent((this@LiveDocumentListFragment.adapter.getItem(position) as LiveConvertedFile).fileId)
                    }
                }
            }

            override fun onItemClick(view: View?, position: Int) {
                tracker.report("922603190124")
                openContent((this@LiveDocumentListFragment.adapter.getItem(position) as LiveConvertedFile).fileId)
            }
        }, true)

        // This is null when the root view has no window insets yet, and then no bottom padding is
        // applied.
        ViewCompat.getRootWindowInsets(rootView)?.let { rootWindowInsetsCompat ->
            val insets = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            // For example, a 48px bottom navigation bar with top 0 gives 48px of bottom padding. A
            // result of zero or less leaves the padding as it was.
            val bottomInset = insets.bottom - insets.top
            if (bottomInset > 0) {
                this@LiveDocumentListFragment.view?.findViewById<LinearLayout>(IdRes2.live_document_list_container)?.apply {
                    setPadding(
                        0,
                        0,
                        0,
                        bottomInset
                    )
                }
            }
        }
    }

    /**
     * Each call adds a new content fragment tagged "content" over the IdRes2.content container.
     * Earlier ones are not removed and nothing is added to the back stack.
     */
    private fun openContent(fileId: Int) {
        val contentFragment = LiveDocumentContentFragment().apply {
            arguments = Bundle().apply {
                putInt("fileId", fileId)
            }
        }
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AnimRes.activity_push_right_in,
                AnimRes.activity_push_left_out
            )
            .add(IdRes2.content, contentFragment, "content")
            .commit()
    }

    /**
     * The title is empty and the message names the file. Confirming reports the file id through
     * fileView.onSlideChanged, and the cancel button passes no listener.
     */
    fun confirmDelete(file: LiveConvertedFile) {
        activity?.let { activity ->
            DialogFactory.showMessageDialog(
                activity,
                "",
                "${activity.getString(StringRes2.lib_pui_delete)}:${file.fileName}?",
                activity.getString(StringRes2.lib_pui_delete), { _, _ ->
                    this.fileView?.onSlideChanged(file.fileId)
                }, activity.getString(StringRes2.rtc_cancel), null
            )
        }
    }

    /**
     * For example, a first list with one file opens that file and sets the flag. A first list with
     * three files sets the flag without opening anything, so a later single-file list no longer
     * opens automatically.
     */
    fun updateDocs(docs: List<LiveConvertedFile>) {
        adapter.setData(docs)
        if (docs.size == 1) {
            if (!autoOpened) {
                autoOpened = true
                openContent(docs[0].fileId)
            }
        } else {
            autoOpened = true
        }
    }

    /**
     * The whole list is redrawn so every row picks up the current canUpload value.
     */
    fun refreshList() {
        adapter.setUploadEnabled(this.canUpload)
        adapter.notifyDataSetChanged()
    }

    fun updateUploadButton() {
        if (this.canUpload) {
            view?.findViewById<LinearLayout>(IdRes2.upload_btn_container)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(IdRes2.upload_btn_container)!!.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate, before any content fragment can be added. The false flag
        // limits reports to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    if (f is LiveDocumentContentFragment) {
                        this@LiveDocumentListFragment.viewModel.setContentVisible(true)
                    }
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)
                    if (f is LiveDocumentContentFragment) {
                        this@LiveDocumentListFragment.viewModel.setContentVisible(false)
                    }
                }
            },
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.lib_live_fragment_document_list, container, false)
    }

    /**
     * This pairs with addFileListener in observeData, so the listener stays registered only while
     * the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fileView?.removeFileListener(this)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.track("922603190249", mapOf("Page" to "路演-文档-播放"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before observing, so the first docs and status values
        // land on a ready list.
        initViews(view)
        observeData()
    }

    companion object
}
