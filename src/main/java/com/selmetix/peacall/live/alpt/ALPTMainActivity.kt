/*
 * Hosts a web page and connects it to native file picking, recording, link checking and file
 * upload. The page calls three registered bridge handlers, which start the picker, the recorder or
 * the link screen. Their results return through onActivityResult. A picked file or recorded path
 * becomes an ALPTFileUploadInfo that is added to the view model and then enqueued on the
 * UploadManager. UploadCallback methods write status codes into the view model, whose task count
 * shows or hides the upload list, and success is also reported back to the page. onCreate
 * registers this activity with the RecordHelper and attaches the helper to the manager, and
 * onDestroy undoes both.
 */
package com.selmetix.peacall.live.alpt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import base.config.RtcConfig
import jsbridge.JsCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.utils.thread.ThreadTask
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.hybrid.PeacallHybridActivity
import com.selmetix.peacall.live.alpt.api.RecordHelper
import com.selmetix.peacall.live.alpt.api.UploadCallback
import com.selmetix.peacall.live.alpt.api.UploadManager
import com.selmetix.peacall.live.alpt.api.data.ALPTFileUploadInfo
import com.selmetix.peacall.live.alpt.view.ALPTMainTitleFragment
import com.selmetix.peacall.live.alpt.view.ALPTUploadFragment
import com.selmetix.peacall.live.alpt.view.UploadTaskView
import com.selmetix.peacall.live.amtg.link.AMTGLinkActivity
import h.ChannelInfo
import files.FileImportHelper
import java.io.File
import bm.Logger2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import router.LiveRouter
import weburl.UrlEncoder

class ALPTMainActivity : PeacallHybridActivity(), UploadCallback, UploadTaskView.UploadTaskListener {
    companion object {
        private const val TAG = "ALPTMainActivity"

        /**
         * Each request code identifies which started activity's result onActivityResult is
         * handling, so the three values must stay distinct.
         */
        const val MEDIA_FILE_REQUEST_CODE = 4000
        const val MEDIA_RECORD_REQUEST_CODE = 4001
        const val DETECT_LINK_REQUEST_CODE = 4002
    }

    private val viewModel: ALPTViewModel by viewModels()
    /**
     * Created while the activity is being constructed, but this activity is only registered as its
     * callback in onCreate.
     */
    private val mediaHelper: RecordHelper = RecordHelper.create(this)
    private val uploadManager: UploadManager = UploadManager()

    /**
     * The picker is started inside runOnUiThread, so it runs on the main thread whatever thread
     * the bridge calls from.
     */
    private val chooseFileHandler = JsCallback { _ ->
        runOnUiThread {
            openFilePicker()
        }
    }

    private val startRecordHandler = JsCallback { _ ->
        runOnUiThread {
            startActivityForResult(Intent(this, ALPTRecordActivity::class.java), MEDIA_RECORD_REQUEST_CODE)
        }
    }

    /**
     * Only the first argument is read. Its string form must be a JSON object with a non-empty
     * "url", such as {"url":"..."}. Missing arguments, a missing url or unparsable JSON are only
     * logged, and nothing is started.
     */
    private val linkDetectHandler = JsCallback { args ->
        if (args != null && args.isNotEmpty()) {
            val json = args[0].toString()
            try {
                val parseObject = JSON.parseObject(json)
                val url = parseObject.getString("url")
                if (!url.isNullOrEmpty()) {
                    val intent = Intent(this, AMTGLinkActivity::class.java)
                    intent.putExtra("stock_commom_url", url)
                    runOnUiThread {
                        startActivityForResult(intent, DETECT_LINK_REQUEST_CODE)
                    }
                } else {
                    Logger2.error(TAG, "jump link catch exception: url empty")
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "jump link catch exception: ${e.message}")
            }
        } else {
            Logger2.error(TAG, "jump link params empty!")
        }
    }

    /**
     * Builds a new info from the same file instead of enqueuing the old one, and copies md5 only
     * when it is non-empty. The new object is stored under the old guid before it is enqueued, so
     * the list entry is replaced rather than duplicated.
     */
    override fun addUploadTask(info: ALPTFileUploadInfo) {
        val i = ALPTFileUploadInfo(info.file)
        if (!TextUtils.isEmpty(info.md5)) {
            i.md5 = info.md5
        }
        viewModel.replaceTask(info.guid, i)
        uploadManager.enqueue(i)
    }

    override fun onUploadStart(guid: String) {
        Logger2.info(TAG, "onUploadStart: $guid")
        // The callbacks write these status codes: 2 on start, 3 on failure, 4 on success.
        viewModel.updateStatus(guid, 2)
    }

    override fun onUploadProgress(guid: String, progress: Int) {
        Logger2.info(TAG, "onUploadProgress: $guid ---> progress: $progress")
        viewModel.updateProgress(guid, progress)
    }

    fun dismissUploadTaskList() {
        // Uses the same tag as showUploadTaskList. commitAllowingStateLoss lets the removal go
        // through even after the activity's state has been saved.
        val fragment = supportFragmentManager.findFragmentByTag("content_tag_uploading_task")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun createTitleFragment(): Fragment {
        // The plugin service may supply a class name under "alptTitle", which is created by
        // reflection with its no-argument constructor. A null or empty name, a class that is not a
        // Fragment, or any exception falls back to ALPTMainTitleFragment.
        val className = LiveRouter.getInstance().getPluginService().pluginGetData("alptTitle", null)
        try {
            if (!className.isNullOrEmpty()) {
                val any = Class.forName(className).newInstance()
                if (any is Fragment) {
                    return any
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "getTitleFragment fail: ${e.message}")
        }
        return ALPTMainTitleFragment()
    }

    fun showUploadTaskList() {
        // This guard stops a second list fragment being stacked when the count observer fires
        // again with a positive count.
        if (null == supportFragmentManager.findFragmentByTag("content_tag_uploading_task")) {
            supportFragmentManager.beginTransaction().add(android.R.id.content,
                ALPTUploadFragment(), "content_tag_uploading_task").commitAllowingStateLoss()
        }
    }

    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MimeTypeHelper.getMimeTypes())
        startActivityForResult(intent, MEDIA_FILE_REQUEST_CODE)
    }


    /**
     * The import and the md5 run on a worker thread, while the size check and adding the task run
     * on the UI thread. The loading view shown here is hidden in onSuccess.
     */
    fun toLocalFile(uri: Uri) {
        showDefaultLoading()
        ThreadUtils.execute(object : ThreadTask<Boolean>() {
            override fun doTask() {
                FileImportHelper.importFile(this@ALPTMainActivity, uri) { targetFile: File? ->
                    if (targetFile != null) {
                        val md5: String = FileImportHelper.getMd5(targetFile)
                        runOnUiThread {
                            // The 300000000-byte limit is checked again on the copied file. For
                            // example, a 350000000-byte copy shows the size toast and creates no
                            // task.
                            if (targetFile.length() > 300000000L) {
                                PUIToast.showShortToast(StringRes2.lib_live_alpt_pick_file_out_of_size)
                            } else {
                                val info = ALPTFileUploadInfo(targetFile)
                                info.md5 = md5
                                // The task is enqueued only when the view model accepts it.
                                if (viewModel.addTask(info)) {
                                    uploadManager.enqueue(info)
                                }
                            }
                        }
                    } else {
                        runOnUiThread {
                            PUIToast.showShortToast(StringRes2.lib_live_alpt_pick_file_fail)
                        }
                    }
                }
            }

            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                runOnUiThread {
                    refreshAfterImport(this@ALPTMainActivity)
                }
            }
        })
    }

    private fun refreshAfterImport(activity: ALPTMainActivity) {
        activity.hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MEDIA_RECORD_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    // The recorder returns a file path under "record_audio_data". Unlike imported
                    // files, recordings get no md5.
                    val filePath = data.getStringExtra("record_audio_data")
                    if (filePath != null) {
                        val recordFile = File(filePath)
                        val info = ALPTFileUploadInfo(recordFile)
                        if (viewModel.addTask(info)) {
                            uploadManager.enqueue(info)
                        }
                    }
                }
            }

            MEDIA_FILE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        val size = FileImportHelper.getSize(this, uri)
                        // Files over the limit are rejected here from the size reported for the
                        // uri, and the early return skips the import.
                        if (size > 300000000L) {//文件大小需在300M之内
                            PUIToast.showShortToast(StringRes2.lib_live_alpt_pick_file_out_of_size)
                            return
                        }
                        toLocalFile(uri)
                    }

                }
            }

            DETECT_LINK_REQUEST_CODE -> {
                //链接侦测成功后的回调
                if (resultCode == RESULT_OK) {
                    Logger2.info(TAG, "Detect Link Success")
                    val globalJson = JSONObject()
                    globalJson.put("linkRecordStatus", 1)
                    val jsonString = globalJson.toJSONString()
                    // Calls window.linkRecordStatus with {"linkRecordStatus":1} passed as a quoted
                    // string.
                    evaluateWebCommand("javascript:window.linkRecordStatus ('${jsonString}')")
                }
            }
        }
    }

    private fun evaluateWebCommand(cmd: String) {
        // If the content container holds no RtcWebFragment, the command is silently dropped.
        val fragment = supportFragmentManager.findFragmentById(IdRes2.content)
        val rtcWebFragment = if (fragment is RtcWebFragment) fragment else null
        rtcWebFragment?.getWebView()?.loadUrl(cmd)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back is handled in this order: web history first, then the page's onSystemBack, and the
        // default behaviour only when there is no WebView.
        if (canGoBack()) {
            getWebView()?.goBack()
            return
        }
        if (getWebView() != null) {
            getWebView()?.evaluateJavascript("javascript:onSystemBack()") {
                handleSystemBack(it)
            }
        } else {
            super.onBackPressed()
        }
    }

    // H5 未消费返回事件时交给系统处理
    private fun handleSystemBack(it: String?) {
        Logger2.info(TAG, "onSystemBack: $it")
        try {
            // Any result other than a case-insensitive "true", such as "null" or a quoted string,
            // counts as not consumed.
            val consumed = java.lang.Boolean.parseBoolean(it)
            if (!consumed) {
                // Calls the superclass directly so the overridden onBackPressed is skipped and the
                // page is not asked again.
                super@ALPTMainActivity.onBackPressed()
            }
        } catch (e: Exception) {
            super@ALPTMainActivity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered before the helper is attached to the manager, so upload
        // events reach this activity.
        mediaHelper.addCallback(this)
        uploadManager.attach(mediaHelper)

        if (!ChannelInfo.isEnvValid()) {
            Logger2.info(TAG, "env err")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager's queue is cleared before the helper it was attached to is released.
        uploadManager.clear()
        mediaHelper.release()
        mediaHelper.removeCallback(this)
    }

    override fun getLoadUrl(): String {
        // A hash route on the configured H5 base URL, with the common parameters added by
        // UrlEncoder.
        return UrlEncoder.appendParams("${RtcConfig.getH5BaseUrl()}#/H5/AMTG")
    }

    override fun registerJsBridges(fragment: RtcWebFragment, params: Bundle): Bundle {
        // These names must match the handler names the page calls.
        fragment.addJsHandler("chooseALPTFile", chooseFileHandler)
        fragment.addJsHandler("startRecord", startRecordHandler)
        fragment.addJsHandler("amtgUrlLinkDetect", linkDetectHandler)
        return params
    }

    override fun getLayoutResId(): Int {
        return LayoutRes2.lib_live_activity_alpt_main
    }

    /**
     * Notifies the page through window.alptUploadStatus, sets status 4, then removes the task.
     * Removing the last task drops the count to zero and hides the list.
     */
    override fun onUploadSuccess(guid: String, fileId: String) {
        Logger2.info(TAG, "onUploadSuccess: $guid ---> fileId: $fileId")
        val globalJson = JSONObject()
        globalJson.put("alptUploadStatus", 1)
        val jsonString = globalJson.toJSONString()
        evaluateWebCommand("javascript:window.alptUploadStatus ('${jsonString}')")

        viewModel.updateStatus(guid, 4)
        viewModel.removeTask(guid)
    }

    override fun setupTitleAndObservers(savedInstanceState: Bundle?) {
        super.setupTitleAndObservers(savedInstanceState)
        viewModel.getTaskCount().observe(this) { integer ->
            if (null != integer && integer > 0) {
                Logger2.info(TAG, "showUploadTaskList")
                showUploadTaskList()
            } else {
                Logger2.info(TAG, "dismissUploadTaskList")
                dismissUploadTaskList()
            }
        }
        val fragment = createTitleFragment()
        // Uses a plain commit, which, unlike the upload list transactions, does not allow state
        // loss.
        supportFragmentManager.beginTransaction().replace(IdRes2.alpt_title_layout, fragment, "title").commit()
    }

    override fun onUploadFail(guid: String, code: Int, msg: String) {
        Logger2.info(TAG, "onUploadFail: $guid ---> code: $code msg:$msg")
        // Unlike success, a failed task is not removed, so it stays in the view model with status
        // 3.
        viewModel.updateStatus(guid, 3)
    }
}
