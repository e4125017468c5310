package com.selmetix.peacall.live.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.room.api.data.LiveCurrentFile

/** The view models of one live session (one room page). */
class LiveSessionViewModelHolder {

    /** The session's document state: the file and page shown now (null while none is open). */
    class Type : ViewModel() {
        val currentFile = MutableLiveData<LiveCurrentFile?>()
    }
}
