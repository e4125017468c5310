package com.selmetix.peacall.live.alpt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.peacall.live.alpt.api.data.ALPTFileUploadInfo
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

/**
 * One row of the upload list: the file's name and how its upload goes (waiting, the percent sent,
 * failed); a failed row offers to send the file again, through its listener.
 */
class UploadTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Takes a file to send again (a failed upload's retry). */
    fun interface UploadTaskListener {
        fun addUploadTask(info: ALPTFileUploadInfo)
    }

    var listener: UploadTaskListener? = null

    init {
        LayoutInflater.from(context).inflate(LayoutRes2.lib_live_view_alpt_upload_task, this, true)
    }

    fun bind(info: ALPTFileUploadInfo) {
        findViewById<TextView>(IdRes2.alpt_task_name).text = info.file.name
        findViewById<TextView>(IdRes2.alpt_task_status).text = when (info.status) {
            2 -> context.getString(StringRes2.lib_live_alpt_uploading, info.progress)
            3 -> context.getString(StringRes2.lib_live_alpt_upload_fail)
            else -> context.getString(StringRes2.lib_live_alpt_upload_waiting)
        }
        val retry = findViewById<TextView>(IdRes2.alpt_task_retry)
        retry.visibility = if (info.status == 3) View.VISIBLE else View.GONE
        retry.setOnClickListener { listener?.addUploadTask(info) }
    }
}
