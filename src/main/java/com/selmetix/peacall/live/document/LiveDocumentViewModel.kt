package com.selmetix.peacall.live.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile

/**
 * The room's documents (slides) as the document pages show them, scoped to the room's activity:
 * the list of converted files and whether one document's pages are open over the list.
 */
class LiveDocumentViewModel : ViewModel() {

    val docs = MutableLiveData<List<LiveConvertedFile>>()

    val contentVisible = MutableLiveData<Boolean>()

    fun documentList(): LiveData<List<LiveConvertedFile>> = docs

    fun setContentVisible(visible: Boolean) {
        contentVisible.value = visible
    }

    /** The file of that id in the list, or null. */
    fun findFile(fileId: Int): LiveConvertedFile? = docs.value?.firstOrNull { it.fileId == fileId }

    /** Adds a newly converted file at the end of the list, or replaces the one of the same id. */
    fun addFile(file: LiveConvertedFile) {
        val list = docs.value.orEmpty().filter { it.fileId != file.fileId }.toMutableList()
        list.add(file)
        docs.value = list
    }
}
