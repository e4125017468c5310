/*
 * Shows a document from a URL in a WebView, preferring a non-empty local copy at the path
 * FileUriHelper derives from the url and title. When no such copy exists, it starts a download
 * through AxisTextLabels and loads the file once the success callback reports a non-empty one. The
 * page is loaded from a local file address, never from the remote URL directly. The companion
 * start method supplies the title and url extras that onCreate reads.
 */
package com.selmetix.bondmarketimpl.gcb

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.selmetix.base.BaseActivity
import com.selmetix.explorer.FileUriHelper
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import welmevan.databinding.ActivityBondCommonWebBinding
import download.singletask.SingleTaskResult
import java.io.File
import java.util.Locale
import yx.AxisTextLabels
import yx.ChatSendSource

class BondCommonWebActivity : BaseActivity() {
    lateinit var binding: ActivityBondCommonWebBinding
    val tag: String = "BondCommonWebActivity"

    /**
     * Treats a null or empty path, a missing file and a zero-length file all as absent, so an
     * empty file at the save path leads to a new download; for example "" gives false without
     * touching the file system.
     */
    private fun fileExists(filePath: String?): Boolean {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false
            }
            val file: File = File(filePath!!)
            return file.exists() && file.length() > 0L
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity", e)
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val inflatedBinding: ActivityBondCommonWebBinding = ActivityBondCommonWebBinding.inflate(this.getLayoutInflater())
            this.binding = inflatedBinding
            val view: View = this.binding.root
            this.setContentView(view)
            // start always sets both extras as non-null strings, but they are absent when the
            // activity is launched another way, hence the nullable types.
            var title: String? = this.getIntent().getStringExtra("title")
            val url: String? = this.getIntent().getStringExtra("url")
            this.navigationBar.setTitle(title)
            // The navigation bar title is set before this default, so only the save path and
            // download calls see "" in place of a missing title.
            if (title == null) {
                title = ""
            }
            // With no URL nothing is loaded and only a debug log is written.
            if (TextUtils.isEmpty(url)) {
                LogHelper.d(tag, "url is empty")
            } else {
                val saveFilePath: String? = FileUriHelper.getSaveFilePath(url!!, title)
                val extension: String = FileUtils.getFileExtension(saveFilePath)
                extension.lowercase(Locale.ROOT)
                // The page is laid out at the width the content asks for, then zoomed out to fit
                // the screen width on first display.
                this.binding.webView.getSettings().setUseWideViewPort(true)
                this.binding.webView.getSettings().setLoadWithOverviewMode(true)
                // Show the cached file if present, otherwise download it and show it once ready
                if (this.fileExists(saveFilePath)) {
                    // The local file path is turned into a file address for loadUrl.
                    this.binding.webView.loadUrl(Uri.fromFile(File(saveFilePath!!)).toString())
                } else {
                    // The page is then shown from the path the finished task reports, not from
                    // saveFilePath.
                    AxisTextLabels.download(
                        url,
                        title,
                        object : ChatSendSource {
                            override fun onSuccess(taskResult: SingleTaskResult) {
                                try {
                                    // The reported file is checked again, so a successful task
                                    // that left no file or an empty one loads nothing.
                                    if (fileExists(taskResult.getFilePath())) {
                                        binding.webView.loadUrl(Uri.fromFile(File(taskResult.getFilePath()!!)).toString())
                                    }
                                } catch (e: Throwable) {
                                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity\$onCreate\$2", e)
                                }
                            }

                            // A failed download leaves the WebView empty; the error is neither
                            // shown nor logged here.
                            override fun onFailure(taskResult: SingleTaskResult, error: Throwable?) {
                            }
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity", e)
        }
    }

    companion object {
        /**
         * Null title and url are stored as "", and with a null context the intent is built but
         * never started.
         */
        fun start(context: Context?, title: String?, url: String?) {
            try {
                val intent: Intent = Intent(context, BondCommonWebActivity::class.java)
                intent.putExtra("title", title ?: "")
                intent.putExtra("url", url ?: "")
                if (context != null) {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity\$Companion", e)
            }
        }
    }
}
