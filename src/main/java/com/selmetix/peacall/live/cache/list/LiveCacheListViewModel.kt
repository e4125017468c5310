package com.selmetix.peacall.live.cache.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.cache.LiveMedia

/**
 * The offline list screen's state, shared by the list and its player: the replay that plays (none is
 * LiveMedia.EMPTY()) and whether the list is in selection (batch delete) mode.
 */
class LiveCacheListViewModel : ViewModel() {
    val media = MutableLiveData<LiveMedia>()
    private val selectionMode = MutableLiveData(false)

    fun select(media: LiveMedia) {
        this.media.value = media
    }

    fun selectionMode(): LiveData<Boolean> = selectionMode

    fun setSelectionMode(on: Boolean) {
        selectionMode.value = on
    }

    fun toggleSelectionMode() {
        selectionMode.value = selectionMode.value != true
    }
}
