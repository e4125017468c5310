/*
 * Shows the device's media files in a four-column grid, lets the user browse them by folder and
 * pick some, and returns the picks to the caller. onCreate wires the views and calls loadFiles,
 * which queries and sorts the files on the IO dispatcher, hands them to the adapter on the main
 * thread, and then has initFolders group them into folderMap with an all-files entry first. The
 * selection lives in the adapter's data list, which updateButtons, updateTotalSize, sendResult and
 * the preview button all read. sendResult and the preview callback both finish with an intent
 * holding a "result" array and the "originalSend" flag.
 */
package wind.wm.activity.mediapicker

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selmetix.log.log1.Logger
import databinding.MediaPickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import statusbar.ConfigIds
import utils.ResourceUtils2
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.activity.file.view.FileItemDecoration
import wind.wm.activity.photo.picker.preview.WMPickerPreviewActivity
import wind.wm.base.WMBaseActivity
import wind.wm.util.LogUtil
import wind.wm.util.ThemeUtil

class WMMediaPickerActivity : WMBaseActivity() {
    /**
     * If inflation throws, the error is logged and binding becomes null; every later binding!!
     * then throws inside the caller's own try block, which logs it.
     */
    private val binding by lazy {
        try {
            MediaPickerBinding.inflate(layoutInflater)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$binding\$2", e)
            null
        }
    }

    /**
     * The adapter calls back into updateButtons when the selection changes and into openPreview
     * with a start index; its data list is the current selection and allData is the full list
     * shown.
     */
    private val adapter by lazy {
        try {
            GroupReportService(this, { updateButtons() }, { openPreview(it) })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$adapter\$2", e)
            null
        }
    }

    private val itemDecoration by lazy { FileItemDecoration() }

    /**
     * Holds the all-files folder first, then one entry per source folder, each mapped to its files
     * in sorted order.
     */
    private val folderMap = mutableMapOf<WMMediaPickerFileFolder, List<WMMediaPickerFileInfo>>()

    /**
     * Changed only by user presses on the original checkbox and sent back with either kind of
     * result.
     */
    private var originalSend = false

    /**
     * Assigned only in initFolders; reading it earlier throws, and the title-bar listener that
     * leads to the popup is installed only after it is set.
     */
    private lateinit var lastFolder: WMMediaPickerFileFolder

    private val selectFolderPopup by lazy {
        try {
            // The folder list is copied from folderMap once, when the popup is first used, so
            // later changes to folderMap do not reach it.
            WMMediaPickerSelectFolderPopup(this,
                folderMap.keys.toList(),
                {
                    try {
                        // Choosing the folder already shown does nothing; the check uses the
                        // folder's equals.
                        if (it != lastFolder) {
                            lastFolder = it
                            refreshFolder()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$popup\$2\$1", e)
                    }
                }, -1)
                .apply {
                    // Turns the arrow back whenever the popup closes, whichever way it was closed.
                    setOnDismissListener {
                        rotateArrow(false)
                    }
                }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$popup\$2", e)
            null
        }
    }

    private fun loadFiles() {
        try {
            showProgressMum()

            /**加载数据*/
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    hideProgressMum()

                    var files = WMMediaPickerUtil.queryFiles(this@WMMediaPickerActivity)
                    // Sorting happens before both the adapter update and the grouping, so every
                    // folder list keeps this order and the all-files cover is the first file after
                    // sorting.
                    files = files.sortedWith(MediaFileComparator())

                    /**填入视图*/
                    withContext(Dispatchers.Main) {
                        try {
                            adapter!!.setData(files)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$queryFile\$1\$1", e)
                        }
                    }

                    // Called from the IO coroutine, so folderMap is built off the main thread;
                    // initFolders switches back to Main itself for its view work.
                    initFolders(files)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$queryFile\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun openPreview(startIndex: Int) {
        try {
            // Browsing the grid opens the full list at the tapped index, with the current
            // selection passed along and preView set to false.
            launchPreview(startIndex, adapter!!.allData, adapter!!.data, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    /**预览大图*/
    private fun launchPreview(
        startIndex: Int,
        totalList: MutableList<WMMediaPickerFileInfo>,
        selectedList: MutableList<WMMediaPickerFileInfo>,
        preView: Boolean,
    ) {
        try {
            // previewFiles is shared state on the launcher, so it is cleared and refilled before
            // each start to drop files from any earlier preview.
            WMPickerPreviewActivity.PickerLauncher.apply {
                previewFiles.clear()
                previewFiles.addAll(totalList)
            }.start(this,
                selectedList,
                startIndex,
                preView,
                {
                    try {
                        //预览图片并选图：返回原图或压缩图
                        val intent = Intent()
                        // Each returned item becomes a file info holding only its string form,
                        // with empty second and third fields and the IMAGE type.
                        val sendList = it.map { uri ->
                            WMMediaPickerFileInfo(uri.toString(), "", "", WMMediaPickerFileType.IMAGE)
                        }.toTypedArray()
                        intent.putExtra("result", sendList)
                        intent.putExtra("originalSend", originalSend)
                        setResult(RESULT_OK, intent)
                        finish()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$preview\$1", e)
                    }
                })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    /**初始化相册分组*/
    suspend fun initFolders(files: List<WMMediaPickerFileInfo>) {
        try {
            // On an empty list lastFolder stays unset and the title bar gets no click listener, so
            // the folder popup cannot be opened.
            if (files.isEmpty()) {
                return
            }

            /**含全部图片*/
            files.first().let {
                // The all-files folder uses the first sorted file as its cover and counts every
                // file.
                val allFolder = WMMediaPickerFileFolder(ResourceUtils2.getString(R.string.WM_00000083), it)
                    .apply {
                        setChildCount(files.size)
                    }
                lastFolder = allFolder
                // Cleared here so that a second load does not keep folders from the first.
                folderMap.clear()
                folderMap[allFolder] = files
            }

            val folders = mutableMapOf<WMMediaPickerFileFolder, MutableList<WMMediaPickerFileInfo>>()
            files.forEach {
                // Folders are matched by their cover file's folder field. For files in A, B, A,
                // the first A file creates folder A with itself as cover, the third file finds it,
                // and the counts end as A=2 and B=1.
                var folder = folders.keys.find { f -> f.coverFile.folder == it.folder }
                if (null == folder) {
                    folder = WMMediaPickerFileFolder(it.folder, it)
                }

                var list = folders[folder]
                if (null == list) {
                    list = mutableListOf()
                    folders[folder] = list
                }
                list.add(it)
                // Updated on every add, so after the loop each folder's count equals its list
                // size.
                folder.setChildCount(list.size)
            }
            folderMap.putAll(folders)

            /**切换相册选择*/
            withContext(Dispatchers.Main) {
                try {
                    // The title starts on the all-files name, matching lastFolder as set above.
                    binding!!.title.text = ResourceUtils2.getString(R.string.WM_00000083)
                    binding!!.titleBar.setOnClickListener {
                        try {
                            rotateArrow(true)
                            // The popup is anchored to the navigation bar and given lastFolder so
                            // it can mark the folder now shown.
                            selectFolderPopup!!.showAt(binding!!.navigationBar, lastFolder)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$initFolder\$2", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity\$initFolder\$2", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun rotateArrow(open: Boolean) {
        // Opening turns the arrow from 90 to 270 degrees; closing goes from -90 to 90, and -90 is
        // the same angle as 270, so each close starts where the last open ended.
        val from = if (open) 90f else -90f
        val to = if (open) 270f else 90f
        try {
            val animator = ObjectAnimator.ofFloat(binding!!.arrow, "rotation", from, to)
            animator.duration = 200
            animator.start()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun refreshFolder() {
        try {
            // A folder with no entry in the map shows an empty grid instead of failing.
            val files = folderMap[lastFolder] ?: emptyList()
            adapter!!.setData(files)
            binding!!.title.text = lastFolder.name
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun sendResult() {
        try {
            // With nothing selected, pressing send leaves the activity open and sets no result.
            if (adapter!!.data.isEmpty()) {
                return
            }

            LogUtil.log("wm_other", "WMPhotoPickerActivity>>>选择图片返回>>>originalSend=${originalSend}>>>sendList size=${adapter!!.data.size}")

            val intent = Intent()
            intent.putExtra("result", adapter!!.data.toTypedArray())
            intent.putExtra("originalSend", originalSend)
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun updateButtons() {
        try {
            binding!!.run {
                val size = adapter!!.data.size
                // The counts show the selection size; with 3 files picked, both labels read their
                // base text followed by "(3)".
                sendButton.isSelected = size != 0
                sendButton.text = if (size == 0) {
                    ResourceUtils2.getString(R.string.WM_00000164)
                } else {
                    "${ResourceUtils2.getString(R.string.WM_00000164)}($size)"
                }
                sendButton.setTextColor(if (size == 0) {
                    // The disabled colour comes from a theme attribute, so it follows the theme
                    // set in onCreate.
                    ResourceUtils2.getColor(ThemeUtil.resolveResId(this@WMMediaPickerActivity, R.attr.wm_font_disable_color))
                } else {
                    ResourceUtils2.getColor(R.color.color_white)
                })

                previewButton.text = if (size == 0) {
                    ResourceUtils2.getString(R.string.image_preview)
                } else {
                    "${ResourceUtils2.getString(R.string.image_preview)}($size)"
                }

                // Refreshed together with the buttons, so the total tracks every selection change.
                updateTotalSize()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    private fun updateTotalSize() {
        try {
            binding!!.run {
                // The total is shown only when original sending is on and at least one file is
                // picked.
                totalSize.visibility = if (originalSend && adapter!!.data.isNotEmpty()) View.VISIBLE else View.GONE
                if (originalSend) {
                    var total = 0L
                    adapter!!.data.forEach {
                        // Sizes are added as Long; files of 1500 and 2500 bytes give 4000, which
                        // the formatter turns into readable text.
                        total += it.fileSize
                    }
                    binding!!.totalSize.text = "共${FileSizeFormatter.format(total)}"
                } else {
                    binding!!.totalSize.text = null
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Set after super.onCreate and before the first binding access on the next line, so
            // the lazily inflated layout uses this theme.
            setTheme(R.style.Theme_Common_Dark)
            setContentView(binding!!.root)
            hideNavigationBar(true)

            binding!!.run {

                recyclerView.run {
                    layoutManager = GridLayoutManager(this@WMMediaPickerActivity, 4)
                    addItemDecoration(itemDecoration)
                    // Qualified because inside recyclerView.run, a bare adapter would mean the
                    // RecyclerView's own property.
                    adapter = this@WMMediaPickerActivity.adapter
                }

                /**返回*/
                back.setOnClickListener {
                    try {
                        finish()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
                    }
                }

                /**原图*/
                originalCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    try {
                        // Acting only on pressed changes means the flag ignores checked changes
                        // made from code.
                        if (buttonView.isPressed) {
                            originalSend = isChecked
                            updateTotalSize()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
                    }
                }

                /**发送*/
                sendButton.setOnClickListener {
                    try {
                        sendResult()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
                    }
                }

                /*预览已选图片*/
                previewButton.setOnClickListener {
                    try {
                        if (adapter!!.data.isNotEmpty()) {
                            // Previewing the selection opens it from index 0 and passes the
                            // selected list both as the list to show and as the selection.
                            launchPreview(0, adapter!!.data, adapter!!.data, true)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
                    }
                }
            }

            // Runs last, after the grid and listeners exist, because the loaded data goes straight
            // into the adapter.
            loadFiles()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }

    /**
     * Both parameters are ignored, and the status and navigation bars get the same dark page
     * colour with light-status-bar mode turned off.
     */
    override fun setStatusBarColor(statusBarColor: Int, navigationColor: Int) {
        try {
            val bgColor = ResourceUtils2.getColor(R.color.im_bg_page_dark)
            ConfigIds.setColors(this, bgColor, bgColor)
            ConfigIds.setLightStatusBar(this, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.mediapicker.WMMediaPickerActivity", e)
        }
    }
}
