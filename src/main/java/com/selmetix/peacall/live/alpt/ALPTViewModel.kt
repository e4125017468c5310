package com.selmetix.peacall.live.alpt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.alpt.api.data.ALPTFileUploadInfo

/**
 * The AI meeting upload page's upload list: the files being sent or that failed (an uploaded one is
 * removed), in the order they were added. A file already in the list (same path, or same MD5) is
 * not added again.
 */
class ALPTViewModel : ViewModel() {

    private val tasks = MutableLiveData<List<ALPTFileUploadInfo>>(emptyList())
    private val taskCount = MutableLiveData(0)

    fun getTasks(): LiveData<List<ALPTFileUploadInfo>> = tasks

    fun getTaskCount(): LiveData<Int> = taskCount

    private fun current(): List<ALPTFileUploadInfo> = tasks.value ?: emptyList()

    private fun publish(list: List<ALPTFileUploadInfo>) {
        tasks.value = list
        taskCount.value = list.size
    }

    fun addTask(info: ALPTFileUploadInfo): Boolean {
        val list = current()
        val known = list.any {
            it.file.absolutePath == info.file.absolutePath || (!info.md5.isNullOrEmpty() && it.md5 == info.md5)
        }
        if (known) {
            return false
        }
        publish(list + info)
        return true
    }

    fun replaceTask(guid: String, info: ALPTFileUploadInfo) {
        val list = current()
        val index = list.indexOfFirst { it.guid == guid }
        publish(if (index < 0) list + info else list.toMutableList().apply { set(index, info) })
    }

    fun updateStatus(guid: String, status: Int) {
        current().firstOrNull { it.guid == guid }?.let {
            it.status = status
            publish(current())
        }
    }

    fun updateProgress(guid: String, progress: Int) {
        current().firstOrNull { it.guid == guid }?.let {
            it.progress = progress
            publish(current())
        }
    }

    fun removeTask(guid: String) {
        publish(current().filterNot { it.guid == guid })
    }
}
