/*
 * Base fragment for the disk screens: it stacks a search bar above the subclass's view binding,
 * sets up custom left and right navigation-bar views, and opens files either by routing audio to a
 * record page or by downloading them to a local folder and then opening them. Setup runs in a
 * fixed order: onAttach reads the search and select flags from the arguments, then
 * onActivityCreated registers on the message channel, builds the layout and navigation views,
 * calls initView and initData, and adds a lifecycle observer. The presenter comes from the host
 * activity, which must implement DiskView. Successful upload messages are passed to a hook that
 * subclasses can override.
 */
package windinfo.android.bussiness.netdisknew.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.base.BaseFragment
import com.selmetix.init.config.CommonValue
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.LogHelper
import com.selmetix.messagechannel.processor.MessageChannel
import com.selmetix.messagechannel.processor.Receiver
import com.selmetix.messagechannel.util.ThreadType
import com.selmetix.sky.ServerConfig

import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import utils.JsonUtils
import utils.ResourceUtils

import args.ArgKeys

import java.io.File

import hashing.HashUtils

import com.selmetix.eagle.useraction.UserActionTracker

import files.FileOpener

import download.singletask.SingleTaskResult

import windinfo.android.bussiness.index_institute_detail.appelt.view.ItemViewLifecycle
import windinfo.android.bussiness.netdisk.DiskDownLoadActivity
import windinfo.android.bussiness.netdisk.api.UploadResult
import windinfo.android.bussiness.netdisk.data.DocumentNode
import windinfo.android.bussiness.netdisk.service.DownLoadManager
import windinfo.android.bussiness.netdisk.ui.DiskTipsDialog
import windinfo.android.bussiness.netdisknew.UploadFilesDetailActivity
import windinfo.android.bussiness.netdisknew.bean.AliceFile
import windinfo.android.bussiness.netdisknew.bean.AliceFileItem
import windinfo.android.bussiness.netdisknew.bean.ExtraInfo
import windinfo.android.bussiness.netdisknew.util.openCommonWebActivity

import diskhost.DiskPresenter
import diskhost.DiskView

import downloader.DownloadTaskCallback
import downloader.SingleFileDownloader

/**
 * Subclasses supply the binding, initView, initData and the current node id. The class relies on
 * BaseFragment for the navigation bar, the content view and the progress indicator.
 */
abstract class AliceDiskBaseFragment<T : ViewBinding> : BaseFragment(), ItemViewLifecycle {
    /**
     * Assigned only in onActivityCreated, so getBinding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: T
    /**
     * Both are assigned only when setupNavigationBar finds a navigation bar; otherwise reading
     * them throws.
     */
    lateinit var rightView: View
    lateinit var leftView: View

    /**
     * The navigation child views stay null when there is no navigation bar, so the show* methods
     * below then do nothing.
     */
    private var backIcon: ImageView? = null

    private var logoIcon: ImageView? = null
    private var uploadIcon: ImageView? = null
    private var selectText: TextView? = null
    private var cancelText: TextView? = null
    private var searchView: View? = null

    //搜索关键字
    private var searchKeyword: String? = null

    //是否是搜索模式
    private var isSearchMode = false

    //是否是选择模式
    private var isSelectMode = false
    open fun isSelectMode(): Boolean {
        return isSelectMode
    }
    open fun isSearchMode(): Boolean {
        return isSearchMode
    }

    open fun getSearchKeyword(): String? {
        return searchKeyword
    }

    /**
     * Taken from the host DiskView in onActivityCreated; not set before that.
     */
    lateinit var mBaseData: DiskPresenter

    private var downloadManager: DownLoadManager? = null
    private var hostActivity: DiskView? = null

    /**
     * Stops setLifeCycle from adding a second observer; it is cleared on ON_DESTROY so a later
     * call can add one again.
     */
    private var lifeCycleObserverAdded = false

    /**
     * 搜索栏是否显示
     */
    open fun setSearchViewHidden(isHide: Boolean) {
        // Has no effect until onActivityCreated has created the search view.
        searchView?.let {
            if (isHide) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both side views are inflated with no parent, so they get explicit WRAP_CONTENT width and the
     * bar's height. Back finishes the activity, cancel calls onCancel, the upload icon opens the
     * upload list and the select label calls onSelect. Calling this again inflates new views and
     * replaces the stored references.
     */
    open fun setupNavigationBar() {
        val bar = navigationBar
        if (bar != null) {
            bar.setTitle(ResourceUtils.getString(StringRes2.app_title_alice_box))
            val lt = LayoutInflater.from(context).inflate(LayoutRes2.fragment_alice_base_left_view, null)
            leftView = lt
            backIcon = leftView.findViewById(ViewIds.onbackk_button)
            logoIcon = leftView.findViewById(ViewIds.iv_logo)
            cancelText = leftView.findViewById(ViewIds.tv_cancel)
            cancelText?.setOnClickListener { onCancel() }
            backIcon?.setImageResource(DrawableRes2.icon_back_w)
            backIcon?.setOnClickListener { finishActivity() }

            bar.setLeftView(leftView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                bar.barHeight)

            val rt = LayoutInflater.from(context).inflate(LayoutRes2.fragment_alice_base_right_view, null)
            rightView = rt
            uploadIcon = rightView.findViewById(ViewIds.iv_enter_upload)
            uploadIcon?.setOnClickListener {
                ActivityUtils.startActivity(Intent(activity, UploadFilesDetailActivity::class.java))
            }
            selectText = rightView.findViewById(ViewIds.tv_select)
            selectText?.setOnClickListener { onSelect() }

            bar.setRightView(rightView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                bar.barHeight)
        }
    }

    /**
     * Each call creates a new DownloadFileCallback, which opens the file once it has been written.
     */
    fun downLoadFile(downLoadFileUrl: String, downloadFileName: String) {
        SingleFileDownloader.download(downLoadFileUrl, downloadFileName, DownloadFileCallback())
    }

    /**
     * Hooks for the cancel and select labels; by default they do nothing.
     */
    open fun onCancel() {}

    open fun onSelect() {}

    /**
     * The setters only store the flag; they do not change the navigation views.
     */
    open fun setSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
    }

    open fun setSearchMode(isSearchMode: Boolean) {
        this.isSearchMode = isSearchMode
    }

    open fun setSearchKeyword(searchKeyword: String) {
        this.searchKeyword = searchKeyword
    }

    /**
     * Maps ON_RESUME to onVisible and ON_PAUSE to onInVisible, the ItemViewLifecycle callbacks.
     * ON_DESTROY removes the observer and clears the guard flag.
     */
    open fun setLifeCycle() {
        if (lifeCycleObserverAdded) return
        lifeCycleObserverAdded = true
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycle.removeObserver(this)
                        lifeCycleObserverAdded = false
                        LogHelper.i("bro", "AliceDiskBaseFragment:  ON_DESTROY")
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        onInVisible()
                        LogHelper.i("bro", "AliceDiskBaseFragment:  ON_PAUSE")
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        onVisible()
                        LogHelper.i("bro", "AliceDiskBaseFragment:  ON_RESUME")
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The click handler reads getCurrentNodeId when the tap happens, not when the view is built,
     * so the search starts from whatever folder is current at that moment.
     */
    open fun createSearchView(context: Context?): View {
        val searchView = LayoutInflater.from(context).inflate(LayoutRes2.layout_search_global_view, null)
        val searchLayout = searchView.findViewById<LinearLayout>(ViewIds.search_layout)
        searchLayout.setBackgroundResource(DrawableRes2.bg_menu_search_white)
        val searchText = searchView.findViewById<TextView>(ViewIds.tv_search)
        val searchIcon = searchView.findViewById<ImageView>(ViewIds.iv_search)
        searchIcon.setImageResource(DrawableRes2.home_search_icon_b)
        searchText.hint = ResourceUtils.getString(StringRes2.search_by_filename)
        // 打开搜索界面
        searchView.setOnClickListener {
            LogHelper.i("bro", "来自： ${getCurrentNodeId()}")
            ARouter.getInstance().build("/windinfo/aliceDiskSearch")
                .withString(ArgKeys.NODE_ID, getCurrentNodeId())
                .navigation()
        }
        return searchView
    }

    /**
     * The isRegistered check avoids a second registration when this method runs again. The binding
     * must exist before its root is added below the search bar. initView and initData run last so
     * they can use the binding and the navigation views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this)
        }
        hideNavigationBar(false)
        _binding = createBinding(layoutInflater)
        // MATCH_PARENT, so the wrapper fills the fragment and the content below the search bar
        // fills the rest.
        val customParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val customView = LinearLayout(context)
        customView.layoutParams = customParams
        customView.orientation = LinearLayout.VERTICAL
        // If the host activity is null this throws NullPointerException; if it is not a DiskView
        // it throws ClassCastException.
        mBaseData = (activity as DiskView?)!!.getBaseData()
        hostActivity = activity as DiskView?
        downloadManager = DownLoadManager.getInstance()

        //将搜索栏加入view
        searchView = createSearchView(context)
        // Added first, so the search bar sits above the fragment's content in the vertical layout.
        customView.addView(searchView)

        //将当前fragment加入view
        customView.addView(_binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(customView)
        setupNavigationBar()
        initView()
        initData()
        setLifeCycle()
    }

    /**
     * Passed as the node id when the search screen is opened.
     */
    abstract fun getCurrentNodeId(): String

    /**
     * The configured host is joined to a fixed path, and urlType is inserted into the query string
     * unchanged.
     */
    open fun openGuide(urlType: String) {
        val webUrl = ServerConfig.getInstance().getHost("wx.selmetix.com.cn") +
                "/CloudFileWeb/fileApp.html?type=" + urlType + "#/guide"
        openCommonWebActivity(context, webUrl)
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun createBinding(layoutInflater: LayoutInflater): T

    fun getBinding(): T {
        return _binding
    }

    override fun getStyleType(): CommonValue.StyleType? {
        return  CommonValue.StyleType.STYLE_WHITE
    }

    /**
     * Passes every result to each child fragment, whatever its request code. This includes request
     * 888 from onDownload.
     */
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (childFragmentManager.fragments != null && childFragmentManager.fragments.size > 0) {
            for (fragment in childFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Runs before onActivityCreated, so the flags are set before initView and initData. If there
     * are no arguments, the keyword becomes "" (not null) and both modes become false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val searchKeyword = arguments?.getString(ArgKeys.SEARCH_KEYWORD) ?: ""
        setSearchKeyword(searchKeyword)
        val isSearchMode = arguments?.getBoolean(ArgKeys.IS_SEARCH_MODE, false) ?: false
        setSearchMode(isSearchMode)
        val isSelectMode = arguments?.getBoolean(ArgKeys.IS_SELECT_MODE, false) ?: false
        setSelectMode(isSelectMode)
    }

    /**
     * Undoes the registration made in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * 接收上传结果
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun refreshUploadResult(result: UploadResult) {
        // Only a stored upload (SUCCESS) is passed on; all other upload results are ignored here.
        if (result.resultCode == UploadResult.SUCCESS) {
            onUploadStored(result)
        }
    }

    /**
     * Called on the main thread for each stored upload; by default it does nothing.
     */
    open fun onUploadStored(result: UploadResult) {}

    /**
     * An extension ending in mp3, wav or m4a, in any case (for example "MP3"), goes to the record
     * page using fileId. Any other file is copied into a DocumentNode and passed to onDownload. A
     * null file, fileSize or sliceCount throws at the non-null assertions.
     */
    open fun openFile(file: AliceFile?) {
        file?.run {
            nodeExt?.let {
                if (it.endsWith("mp3", true) || it.endsWith("wav", true) || it.endsWith("m4a", true)) {
                    jumpToRecordDetail(fileId!!)
                    return
                }
            }
        }

        val dataTemp = DocumentNode()
        dataTemp.nodeId = file?.nodeId
        dataTemp.nodeName = file?.nodeName
        dataTemp.nodeParentId = file?.parentId
        dataTemp.length = file?.fileSize!!
        dataTemp.MD5 = file?.md5
        dataTemp.sliceCount = (file?.sliceCount)?.toShort()!!
        dataTemp.updateTime = file?.createDate

        onDownload(dataTemp)
    }

    /**
     * Does nothing when the link is null or empty. Audio extensions take the same record-page
     * route as in openFile.
     */
    open fun openSharedFile(file: AliceFileItem?) {
        if (TextUtils.isEmpty(file?.fileLink)) return
        file?.run {
            fileExtension?.let {
                if (it.endsWith("mp3", true) || it.endsWith("wav", true) || it.endsWith("m4a", true)) {
                    jumpToRecordDetail(fileId!!)
                    return
                }
            }
        }

        var downLoadFileUrl = file?.fileLink!!
        // For a link that contains this host, the plain-http host prefix is removed and the rest
        // of the link is added to the configured host, so the path and query are kept.
        if (downLoadFileUrl.contains("files.corp.example")) {
            downLoadFileUrl = ServerConfig.getInstance().getHost("wx.selmetix.com.cn") +
                    downLoadFileUrl.replace("http://files.corp.example", "")
        }
        LogHelper.i("bro", "onPermissionGot")
        // The local name is the hashed fileId, an underscore and the last segment of fileName. For
        // example, "dir/report.pdf" becomes "<hash>_report.pdf".
        val downloadFileName = "${HashUtils.hash(file.fileId)}_${lastNameSegment(file.fileName)}"

        // A file already saved under that name is opened straight away, with no network request.
        val downloadFile = File(downloadManager?.getDownloadDir(), downloadFileName)
        if (downloadFile.exists()) {
            FileOpener.open(downloadFile)
            return
        }

        // A download starts only when extraInfo is non-empty JSON with a non-empty fileSize;
        // otherwise the method ends without doing anything.
        file.extraInfo?.let {
            if (TextUtils.isEmpty(it)) return@let
            val extraInfo = JsonUtils.fromJson(it, ExtraInfo::class.java)
            if (TextUtils.isEmpty(extraInfo.fileSize)) return@let
            // A fileSize that is not a number becomes 0, so that file downloads without the size
            // prompt.
            val fileSize = extraInfo.fileSize?.toLongOrNull() ?: 0L
            // The limit is 10 MiB, or 10,485,760 bytes. Anything larger needs confirmation in the
            // dialog before the download starts.
            if (fileSize > 10 * 1024 * 1024) {
                val dialog = DiskTipsDialog(context!!)
                dialog.setTitle(getString(StringRes2.tip))
                dialog.setMessage(getString(StringRes2.disk_file_big))
                dialog.setConfirmText(getString(StringRes2.sure))
                dialog.setMessageColor(context!!.resources.getColor(ColorIds.color_black))
                dialog.setMessageSize(12)
                dialog.setSingleButton()
                dialog.setOnConfirmListener {
                    dialog.cancel()
                    if (!TextUtils.isEmpty(downLoadFileUrl)) downLoadFile(downLoadFileUrl, downloadFileName)
                }
                dialog.show()
            } else {
                if (!TextUtils.isEmpty(downLoadFileUrl)) downLoadFile(downLoadFileUrl, downloadFileName)
            }
        }
    }

    /**
     * Sends JumpRouter a JSON object like
     * {"operate":"pagejump","data":{"functionid":…,"fileId":…}}, using the fixed function id
     * shown.
     */
    open fun jumpToRecordDetail(fileId: String) {
        val jsonData = com.alibaba.fastjson.JSONObject()
        jsonData.put("operate", "pagejump")
        val body = com.alibaba.fastjson.JSONObject()
        body.put("functionid", "922601750003")
        body.put("fileId", fileId)
        jsonData.put("data", body)
        JumpRouter.jump(activity, jsonData.toJSONString())
    }

    /**
     * Compares the label's current text with the select-all string, so it is true only after
     * showSelectAllText. It is false when the label is null.
     */
    fun isSelectAllShown(): Boolean {
        return selectText?.text == ResourceUtils.getString(StringRes2.wui_select_all)
    }

    /**
     * 显示默认的导航栏正常内容
     */
    fun showDefaultNavigation() {
        logoIcon?.visibility = View.VISIBLE
        backIcon?.visibility = View.VISIBLE
        cancelText?.visibility = View.GONE
    }

    /**
     * 显示导航栏的取消按钮
     */
    fun showCancelNavigation() {
        logoIcon?.visibility = View.GONE
        backIcon?.visibility = View.GONE
        cancelText?.visibility = View.VISIBLE
    }

    /**
     * 显示右上角上传的图标
     */
    fun showUploadIcon() {
        // The upload icon and the select label on the right side are never shown together.
        selectText?.visibility = View.GONE
        uploadIcon?.visibility = View.VISIBLE
    }

    /**
     * 显示右上角选择文字
     */
    fun showSelectText(strText: String) {
        selectText?.text = strText
        selectText?.visibility = View.VISIBLE
        uploadIcon?.visibility = View.GONE
    }

    /**
     * 显示全选
     */
    fun showSelectAllText() {
        this.showSelectText(ResourceUtils.getString(StringRes2.wui_select_all))
    }

    /**
     * 显示全不选
     */
    fun showUnselectAllText() {
        this.showSelectText(ResourceUtils.getString(StringRes2.wui_unselect_all))
    }

    open fun finishActivity() {
        activity?.finish()
    }

    /**
     * One listener instance is shared by all downloads. It hides the progress shown in onDownload,
     * then opens the file or logs the error.
     */
    private var mDownListener: DownLoadManager.DownloadListener = object : DownLoadManager.DownloadListener {
        override fun onDownloadSuccess(node: DocumentNode, file: File) {
            hideProgressMum()
            FileOpener.open(file)
        }

        override fun onDownloadError(node: DocumentNode, error: String) {
            hideProgressMum()
            LogHelper.e("DiskCloud", node.nodeName + " error" + error)
        }
    }

    /**
     * Keeps only the last path segment. "a/b/c.txt" gives "c.txt", and a null name gives "null".
     */
    private fun lastNameSegment(name: String?): String {
        return File(name.toString()).name
    }

    /**
     * The cache name is the MD5, an underscore and the last name segment; an existing file is
     * opened directly. Files over 10 MiB go, after confirmation, to DiskDownLoadActivity with
     * request code 888. Smaller files download here with the progress indicator shown.
     */
    open fun onDownload(file: DocumentNode) {
        val downloadName = "${file.MD5}_${lastNameSegment(file.nodeName)}"
        val downloadFile = File(downloadManager?.getDownloadDir(), downloadName)
        if (downloadFile.exists()) {
            FileOpener.open(downloadFile)
            return
        }
        if (file.length > 10 * 1024 * 1024) {
            val dialog = DiskTipsDialog(context!!)
            dialog.setTitle(getString(StringRes2.tip))
            dialog.setMessage(getString(StringRes2.disk_file_big))
            dialog.setConfirmText(getString(StringRes2.sure))
            dialog.setMessageColor(context!!.resources.getColor(ColorIds.color_black))
            dialog.setMessageSize(12)
            dialog.setSingleButton()
            dialog.setOnConfirmListener {
                dialog.cancel()
                val it = Intent(context, DiskDownLoadActivity::class.java)
                it.putExtra("download_file", file)
                startActivityForResult(it, 888)
                UserActionTracker.track("disk_download")
            }
            dialog.show()
        } else {
            showProgressMum()
            downloadManager?.apply {
                // The listener is removed before it is added again for this node, so repeated taps
                // do not leave extra registrations.
                removeListener(mDownListener)
                addListener(file.nodeId, mDownListener)
                download(file, downloadFile)
            }
        }
    }

    public interface FileCollectListener {
        /**
         * Receives the name under which a file was collected.
         */
        public fun onCollect(collectUrlName: String)
    }

    public interface FileActionListener

    /**
     * A nested (not inner) class, so it holds no reference to the fragment. It opens the result
     * only when the path is non-empty and the file exists; errors are only logged.
     */
    class DownloadFileCallback : DownloadTaskCallback {
        override fun onFileDownloaded(taskResult: SingleTaskResult) {
            val filePath = taskResult.filePath
            if (!TextUtils.isEmpty(filePath)) {
                val file = File(filePath)
                if (!file.exists()) {
                    return
                }
                FileOpener.open(file)
            }
        }

        override fun onDownloadError(taskResult: SingleTaskResult, e: Throwable?) {
            LogHelper.i("bro", "error: ${e?.message}")
        }
    }
}
