/*
 * Shows the net-disk recycle bin as a paged list whose items can be selected, with a floating
 * bottom bar that restores or permanently deletes the chosen items. The adapter reports each
 * selection change through callbacks. These switch the navigation, the select-all text, the upload
 * icon and the bottom bar. The data manager runs page loads, recover and delete, reading the
 * chosen ids back from the adapter when a request starts. It reports each outcome through one of
 * twelve success or error callbacks, which update the refresh widget, the list rows and a
 * snackbar. Pull-to-refresh and a received RemoveFileBean both reload page one, and most methods
 * log any Throwable instead of passing it on.
 */
package windinfo.android.bussiness.netdisknew.fragment

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.messagechannel.processor.Receiver
import com.selmetix.messagechannel.util.ThreadType
import com.selmetix.util.AppLanguageUtils

import resources.DrawableRes
import resources.LayoutRes
import resources.StringRes
import app.ids.ViewIds

import utils.ResourceUtils

import constants.ArgKeys
import event.EventBus
import databinding.FragmentAliceDiskRecycleBinding

import java.lang.ref.WeakReference

import ui.wui.recyclerview.IWindRefreshLoadListener
import ui.wui.recyclerview.WindInfoRefreshHeader

import windinfo.android.bussiness.netdisknew.adapter.CloudRecyclerAdapter
import windinfo.android.bussiness.netdisknew.base.AliceDiskBaseFragment
import windinfo.android.bussiness.netdisknew.bean.AbstractRecyclerFile
import windinfo.android.bussiness.netdisknew.bean.SearchRecyclerBean
import windinfo.android.bussiness.netdisknew.fragment.model.RemoveFileBean
import windinfo.android.bussiness.netdisknew.manager.AliceDiskRecycleDataManager
import windinfo.android.bussiness.netdisknew.util.AliceDiskAlertDialog
import windinfo.android.bussiness.netdisknew.util.CustomWindow
import windinfo.android.bussiness.netdisknew.util.SnackBarWrapper

open class AliceDiskRecycleFragment : AliceDiskBaseFragment<FragmentAliceDiskRecycleBinding>() {

    /**
     * Public bus handed to the data manager. This field holds the strong reference that the
     * manager's weak one relies on.
     */
    val eventBus = EventBus<Any>()

    /**
     * Built on first attach or detach. Because lazy caches a failed build as null and every caller
     * uses ?., a failure here means the bottom bar silently never appears.
     */
    private val bottomWindow: CustomWindow? by lazy {
        try {
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            // Pinned to the bottom centre. Because the window is not focusable, input focus stays
            // with the fragment's own window.
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            // This inner catch only sees Exceptions from the CustomWindow constructor, since
            // createBottomSheetView catches its own failures. Errors reach the outer Throwable
            // catch. Both paths yield null.
            try {
                CustomWindow(createBottomSheetView(), params, this.lifecycle)
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("CustomWindow初始化失败", e)
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }
    }

    /**
     * Requests run in the fragment's own lifecycleScope, so they keep working across view
     * recreation and stop when the fragment is destroyed. A failure is caught and null is cached
     * by lazy for good, so every later call through !! throws and is only logged. The manager
     * holds the adapter, scope and bus only weakly; the lazy fields here keep them alive.
     */
    private val aliceDiskRecycleDataManager by lazy {
        try {
            AliceDiskRecycleDataManager(
                WeakReference(cloudRecyclerAdapter),
                WeakReference(lifecycleScope),
                WeakReference(eventBus)
            ).apply {
                // Each request kind (load more, load first, delete, recovery) has three outcomes:
                // success, network error and other error. Each outcome maps to one private handler
                // further down.
                setOnLoadMoreNetworkError {
                    loadMorePageNetworkError()
                }
                setOnLoadMoreOtherError {
                    loadMorePageOtherError()
                }
                setOnLoadMoreSuccess { response ->
                    loadMorePageSuccess(response)
                }
                setOnLoadFirstNetworkError {
                    loadFirstPageNetworkError()
                }
                setOnLoadFirstOtherError {
                    loadFirstPageOtherError()
                }
                setOnLoadFirstSuccess { response ->
                    loadFirstPageSuccess(response)
                }
                setOnDeleteSuccess {
                    deleteSuccess()
                }
                setOnDeleteNetworkError {
                    deleteNetworkError()
                }
                setOnDeleteOtherError {
                    deleteOtherError()
                }
                setOnRecoverySuccess {
                    recoverySuccess()
                }
                setOnRecoveryNetworkError {
                    recoveryNetworkError()
                }
                setOnRecoveryOtherError {
                    recoveryOtherError()
                }
                // Asked for the ids when a recover or delete runs, so the request carries the
                // selection as it is at that moment.
                setChosenIdsProvider {
                    this@AliceDiskRecycleFragment.getChosenIds()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }
    }

    /**
     * Returns null instead of throwing when the adapter lazy failed, because the
     * NullPointerException from !! is caught and logged here.
     */
    private fun getChosenIds(): List<String>? {
        return try {
            cloudRecyclerAdapter!!.getChosenIds()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }
    }

    /**
     * One adapter instance is shared by the RecyclerView and the data manager, so rows the manager
     * loads and rows the user selects are the same objects. The four callbacks map the selection
     * states: none, cleared from the header, at least one, and all.
     */
    private val cloudRecyclerAdapter by lazy {
        try {
            CloudRecyclerAdapter(context).apply {
                setOnNoneChosen {
                    noneChoosedAfterClick()
                }
                setOnChangeUiAfterClickRightNone {
                    changeUIAfterClickRightNone()
                }
                setOnAtLeastOneChosen {
                    atLeastOneChoosedAfterClick()
                }
                setOnAllChosen {
                    allChosenAfterClick()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }
    }

    /**
     * Runs before the fragment creates its view, so initView and initData see these values. A
     * missing keyword becomes "". The hideTitle flag is what turns on search mode.
     */
    override fun onAttach(context: Context) {
        try {
            super.onAttach(context)
            setSearchKeyword(arguments?.getString(ArgKeys.searchKeywordKey) ?: "")
            setSearchMode(arguments?.getBoolean(ArgKeys.hideTitleKey, false) == true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Any RemoveFileBean delivered here reloads page one, and its payload is not read. It is
     * registered for the main thread because loadFirstPage can touch the list.
     */
    @Receiver(sticky = true, threadType = ThreadType.MAIN)
    fun refreshRecyclerList(result: RemoveFileBean) {
        try {
            loadFirstPage()
            LogHelper.d("recycle_debug", "刷新回收列表")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    companion object {
        /**
         * onAttach reads back only the keyword and the hideTitle flag from this bundle.
         */
        fun newInstance(
            searchKeyword: String,
            hideTitle: Boolean,
            formSearch: Boolean
        ): AliceDiskRecycleFragment {
            val result = AliceDiskRecycleFragment()
            val bundle = Bundle().apply {
                putString(ArgKeys.searchKeywordKey, searchKeyword)
                putBoolean(ArgKeys.hideTitleKey, hideTitle)
                putBoolean(ArgKeys.formSearchKey, formSearch)
            }
            result.arguments = bundle
            return result
        }
    }

    //-----------------------------------override--------------------------

    override fun inflateBinding(layoutInflater: LayoutInflater): FragmentAliceDiskRecycleBinding? {
        // A failed inflation is logged and returns null, which leaves the outcome to the base
        // class.
        return try {
            FragmentAliceDiskRecycleBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }
    }

    /**
     * Taken from a constant in ArgKeys, not from the arguments, so every instance reports the same
     * node id.
     */
    override val currentNodeId: String?
        get() = try {
            ArgKeys.currentNodeId
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
            null
        }

    /**
     * The progress overlay is skipped in select mode. There, loadFirstPage may clear the list and
     * return without a request, and then no callback would ever hide the overlay.
     */
    override fun initData() {
        try {
            if (!isSelectMode) {
                showProgressMum()
            }
            loadFirstPage()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    override fun initView() {
        try {
            // In search mode the search view and navigation bar are both hidden; otherwise both
            // are shown.
            if (isSearchMode) {
                setSearchViewHidden(true)
                hideNavigationBar(true)
            } else {
                setSearchViewHidden(false)
                hideNavigationBar(false)
            }
            binding.refreshRecyclerView.apply {
                setWindRefreshListener(object : IWindRefreshLoadListener {
                    // The widget's page number is ignored here. A refresh always asks for page 1
                    // and replaces the whole list in loadFirstPageSuccess.
                    override fun onRefresh(pageNum: Int, pageSize: Int) {
                        try {
                           loadFirstPage()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
                        }
                    }

                    override fun onLoadMore(pageNum: Int, pageSize: Int) {
                        try {
                            // Load-more passes on the page number the widget tracks. pageSize is
                            // not forwarded, so the page size is whatever the manager uses.
                            loadPage(pageNum)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
                        }
                    }
                })
                // If the adapter lazy failed this sets null, and the list stays empty.
                recyclerView.adapter = cloudRecyclerAdapter
                setEnableOverScrollBounce(false)
                val refreshHeader = WindInfoRefreshHeader(context).also {
                    it.setStyle(false)
                }
                setRefreshHeader(refreshHeader)
                setRefreshFooter(ClassicsFooter(context))
            }
            // The upload icon image is chosen by app language, with separate English and Chinese
            // drawables.
            if (AppLanguageUtils.isEnglish()) {
                this@AliceDiskRecycleFragment.binding.uploadButton.setImageResource(
                    DrawableRes.alice_upload_file_icon_en
                )
            } else {
                this@AliceDiskRecycleFragment.binding.uploadButton.setImageResource(
                    DrawableRes.alice_upload_file_icon_cn
                )
            }
            this@AliceDiskRecycleFragment.binding.uploadButton.setOnClickListener {
                try {
                    this@AliceDiskRecycleFragment.onUploadClicked()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this.javaClass.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    fun onUploadClicked() {
        //do nothing
    }

    /**
     * Leaves selection mode: restores the upload icon and default navigation, clears every
     * selection and hides the bottom bar. If the adapter is null, !! throws before detach, so the
     * bar stays up.
     */
    override fun onCancel() {
        try {
            showUploadIcon()
            showDefaultNavigation()
            cloudRecyclerAdapter!!.unselectAll()
            bottomWindow?.detach()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * The header text decides the action. While "select all" is shown, everything is selected and
     * the text flips to "unselect all". Otherwise the selection is cleared, the bar hides, and the
     * cancel navigation stays.
     */
    override fun onSelect() {
        try {
            if (isSelectAllShown()) {
                cloudRecyclerAdapter!!.selectAll()
                allChosenAfterClick()
            } else {
                cloudRecyclerAdapter!!.unselectAll()
                changeUIAfterClickRightNone()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    //-----------------------------------private--------------------------

    private fun createBottomSheetView(): View? {
        // Inflating against root with attachToRoot false gives the view LayoutParams without
        // adding it to root. That is what lets the width be set on the next line. The width is
        // root's width at the moment the window is first built, and later resizes do not update
        // it.
        try {
            val view = LayoutInflater.from(context).inflate(
                LayoutRes.recycler_bottom_sheet_layout, binding.root, false
            )
            view.layoutParams.width = binding.root.width
            // The bar is hidden and progress is shown before the request. One of the three
            // recovery callbacks then hides the progress.
            view.findViewById<LinearLayout>(ViewIds.recovery_block).setOnClickListener {
                try {
                    startRecovery()
                    //恢复文件
                    aliceDiskRecycleDataManager!!.recover()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this.javaClass.name, e)
                }
            }
            // The bar is detached before the confirmation dialog. If the user cancels, the items
            // stay selected but the bar stays hidden until the selection changes again.
            view.findViewById<LinearLayout>(ViewIds.delete_block).setOnClickListener {
                try {
                    bottomWindow?.detach()
                    // The title is passed empty and then hidden, so only the permanent-delete
                    // warning and the two buttons show.
                    AliceDiskAlertDialog.create(
                        "",
                        ResourceUtils.getString(StringRes.delete_permanently_tips)
                    ).apply {
                        hideTitle()
                        setPositiveButton(ResourceUtils.getString(StringRes.confirm)) {
                            try {
                                // Progress is shown before delete runs. deleteSuccess,
                                // deleteNetworkError or deleteOtherError hides it.
                                showDeleteProgress()
                                //删除文件
                                aliceDiskRecycleDataManager!!.delete()
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog(this@AliceDiskRecycleFragment.javaClass.name, e)
                            }
                        }
                        setNegativeButton(ResourceUtils.getString(StringRes.cancel)) {}
                    }.showDialog(this@AliceDiskRecycleFragment)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this.javaClass.name, e)
                }
            }
            return view
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
        return null
    }

    private fun showDeleteProgress() {
        try {
            showProgressMum()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Detaching first keeps the action bar from staying on screen while the request is in flight.
     */
    private fun startRecovery() {
        try {
            bottomWindow?.detach()
            showProgressMum()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * The selection was cleared from the header while select mode stays active. "Select all" and
     * the cancel navigation remain, and only the bar hides.
     */
    private fun changeUIAfterClickRightNone() {
        try {
            showSelectAllText()
            showCancelNavigation()
            bottomWindow?.detach()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Every item is chosen, so the bar is shown and the header offers "unselect all".
     */
    private fun allChosenAfterClick() {
        try {
            bottomWindow?.attach()
            showUnselectAllText()
            showCancelNavigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Some but not all items are chosen. The bar is shown and the header still offers "select
     * all".
     */
    private fun atLeastOneChoosedAfterClick() {
        try {
            bottomWindow?.attach()
            showSelectAllText()
            showCancelNavigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Selection mode ends. This is also reused after a successful delete, recovery or first-page
     * load to reset the selection UI.
     */
    private fun noneChoosedAfterClick() {
        try {
            showDefaultNavigation()
            showUploadIcon()
            bottomWindow?.detach()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * In select mode with a null or empty keyword, the list is cleared and the method returns
     * without a request, because return inside the inline apply leaves loadFirstPage itself. For
     * example, select mode with keyword "" clears the list, while keyword "abc" calls loadPage(1,
     * "abc"). If the adapter is null, apply is skipped and the request still goes out.
     */
    private fun loadFirstPage() {
        try {
            if (isSelectMode && TextUtils.isEmpty(searchKeyword)) {
                cloudRecyclerAdapter?.apply {
                    clear()
                    return
                }
            }
            aliceDiskRecycleDataManager!!.loadPage(1, searchKeyword ?: "")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * A null keyword is sent as "". The page number comes straight from the refresh widget.
     */
    private fun loadPage(page: Int) {
        try {
            aliceDiskRecycleDataManager!!.loadPage(page, searchKeyword ?: "")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Inflated with no parent because the view is handed to the snackbar wrapper, not to this
     * layout. A failure returns null, and that null is passed on to createSnackBar.
     */
    private fun createFailureToast(text: String): View? {
        try {
            val successOrFailureToast =
                LayoutInflater.from(context)
                    .inflate(LayoutRes.success_failure_toast_layout, null)
            val imageView = successOrFailureToast.findViewById<ImageView>(ViewIds.imageView)
            val textView = successOrFailureToast.findViewById<TextView>(ViewIds.textView)
            imageView.setImageResource(DrawableRes.netdisk_failure)
            textView.text = text
            // The icon is a square whose side equals the text size in pixels. For example, a
            // textSize of 42f gives a 42 by 42 px icon that lines up with the text.
            imageView.layoutParams.width = textView.textSize.toInt()
            imageView.layoutParams.height = textView.textSize.toInt()
            return successOrFailureToast
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
        return null
    }

    /**
     * Same layout and sizing as createFailureToast, but with the success icon.
     */
    private fun createSuccessToast(text: String): View? {
        try {
            val successOrFailureToast =
                LayoutInflater.from(context)
                    .inflate(LayoutRes.success_failure_toast_layout, null)
            val imageView = successOrFailureToast.findViewById<ImageView>(ViewIds.imageView)
            val textView = successOrFailureToast.findViewById<TextView>(ViewIds.textView)
            imageView.setImageResource(DrawableRes.netdisk_success)
            textView.text = text
            imageView.layoutParams.width = textView.textSize.toInt()
            imageView.layoutParams.height = textView.textSize.toInt()
            return successOrFailureToast
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
        return null
    }

    /**
     * The restored rows are removed locally, not by reloading, and then the selection UI is reset.
     * The snackbar has its own catch so it logs under a distinct message. Only Exceptions are
     * caught there, and Errors reach the outer catch.
     */
    private fun recoverySuccess() {
        try {
            hideProgressMum()
            cloudRecyclerAdapter!!.removeSelected()
            noneChoosedAfterClick()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(
                        binding.contentLayout,
                        createSuccessToast(
                            ResourceUtils.getString(StringRes.alice_folder_recycle_restore_success)
                        )
                    )
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Only the progress is hidden. The rows and their selection are left as they were, and the
     * bar, detached in startRecovery, stays hidden.
     */
    private fun recoveryNetworkError() {
        try {
            hideProgressMum()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(binding.contentLayout, createFailureToast(
                        ResourceUtils.getString( StringRes.alice_network_error)
                    ))
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Same as recoveryNetworkError, except the message says the restore failed rather than that
     * the network failed.
     */
    private fun recoveryOtherError() {
        try {
            hideProgressMum()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(binding.contentLayout, createFailureToast(
                        ResourceUtils.getString( StringRes.alice_folder_recycle_restore_fail)
                    ))
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Mirrors recoverySuccess: the deleted rows are dropped locally, the selection UI is reset,
     * and a success snackbar is shown.
     */
    private fun deleteSuccess() {
        try {
            hideProgressMum()
            cloudRecyclerAdapter!!.removeSelected()
            noneChoosedAfterClick()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(binding.contentLayout, createSuccessToast(
                        ResourceUtils.getString( StringRes.alice_folder_del_sussess)
                    ))
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Rows and selection are kept. Only the progress is hidden and a network-error snackbar is
     * shown.
     */
    private fun deleteNetworkError() {
        try {
            hideProgressMum()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(binding.contentLayout, createFailureToast(
                        ResourceUtils.getString( StringRes.alice_network_error)
                    ))
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Same handling as deleteNetworkError, but with the delete-failure message.
     */
    private fun deleteOtherError() {
        try {
            hideProgressMum()
            try {
                SnackBarWrapper().apply {
                    createSnackBar(binding.contentLayout, createFailureToast(
                        ResourceUtils.getString( StringRes.alice_folder_del_failure)
                    ))
                    show()
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog("SnackBarWrapper配置失败", e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Zero total pages, or isMore equal to 0, ends load-more. Any other case calls
     * resetNoMoreData, so load-more works again after an earlier end. For example, totalPage 3
     * with isMore 1 re-enables it. Folders are added before files, so folders always list first.
     */
    private fun loadFirstPageSuccess(responseData: SearchRecyclerBean) {
        try {
            hideProgressMum()
            binding.refreshRecyclerView.finishRefresh()
            if (responseData.data.pageInfo.totalPage == 0) {
                binding.refreshRecyclerView.setLoadmoreFinished(true)
            } else {
                if (responseData.data.pageInfo.isMore == 0) {
                    binding.refreshRecyclerView.setLoadmoreFinished(true)
                } else {
                    binding.refreshRecyclerView.resetNoMoreData()
                }
            }
            noneChoosedAfterClick()
            cloudRecyclerAdapter!!.clear()
            // This cast is unchecked. An element that is not an AbstractRecyclerFile would only
            // fail later, when the adapter uses it.
            cloudRecyclerAdapter!!.addDataAll(responseData.data.folders as List<AbstractRecyclerFile>)
            cloudRecyclerAdapter!!.addDataAll(responseData.data.files as List<AbstractRecyclerFile>)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Only the spinner and progress stop. The existing rows and the load-more state are kept, so
     * the user can pull again.
     */
    private fun loadFirstPageNetworkError() {
        try {
            hideProgressMum()
            binding.refreshRecyclerView.finishRefresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * Only isMore exactly 1 keeps paging, and any other value ends it. For example, with isMore 2
     * this method ends paging, while loadFirstPageSuccess, which only checks for 0, would reset
     * it.
     */
    private fun loadMorePageSuccess(responseData: SearchRecyclerBean) {
        try {
            if (responseData.data.pageInfo.isMore == 1) {
                binding.refreshRecyclerView.finishLoadmore()
            } else {
                binding.refreshRecyclerView.finishLoadmoreWithNoMoreData()
            }
            cloudRecyclerAdapter!!.addDataAll(responseData.data.folders as List<AbstractRecyclerFile>)
            cloudRecyclerAdapter!!.addDataAll(responseData.data.files as List<AbstractRecyclerFile>)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * The load finishes without marking the end, so scrolling down again retries the same page.
     */
    private fun loadMorePageNetworkError() {
        try {
            binding.refreshRecyclerView.finishLoadmore()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * A non-network failure on a later page ends paging until the next refresh calls
     * resetNoMoreData.
     */
    private fun loadMorePageOtherError() {
        try {
            binding.refreshRecyclerView.finishLoadmoreWithNoMoreData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

    /**
     * The rows are left as they were, and load-more is disabled until a later first-page success
     * resets it.
     */
    private fun loadFirstPageOtherError() {
        try {
            hideProgressMum()
            binding.refreshRecyclerView.finishRefresh()
            binding.refreshRecyclerView.setLoadmoreFinished(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this.javaClass.name, e)
        }
    }

}
