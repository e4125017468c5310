package com.selmetix.peacall.live.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.room.api.data.LiveCurrentFile
import com.selmetix.peacall.live.room.api.data.RoomMeta

/** The view models of one live session (one room page). */
class LiveSessionViewModelHolder {

    /** The session's document state: the file and page shown now (null while none is open). */
    class Type : ViewModel() {
        val currentFile = MutableLiveData<LiveCurrentFile?>()

        /** How documents are shown: 1 a page at a time, 2 as one long page. */
        val docStyle = MutableLiveData(1)

        fun setDocStyle(style: Int) {
            docStyle.value = style
        }

        /** The room's speakers with their follow states, as the room's handle last heard them. */
        val speakers = MutableLiveData<List<RoomMeta.SpeakerInfo>>()

        fun speakerFollowStates(): LiveData<List<RoomMeta.SpeakerInfo>> = speakers
    }
}
