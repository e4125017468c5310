package com.selmetix.peacall.live.alice

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selmetix.peacall.live.room.SessionProvider
import featureflags.FeatureFlags

/**
 * The AI assistant (Alice) in the live room: whether it may be used (the live server's "alice"
 * feature), its icon, whether its session has something new (the footer then shows its entry)
 * and the entry that asked to open it (the source).
 */
class AliceViewModel : ViewModel() {

    private val available = MutableLiveData(FeatureFlags.isAliceEnabled())
    private val icon = MutableLiveData<Bitmap>()
    private val sessionUpdate = MutableLiveData<Boolean>()
    private val clicked = MutableLiveData<String>()
    private val ready = MutableLiveData<Boolean>()

    fun aliceAvailable(): LiveData<Boolean> = available

    /** The same as aliceAvailable, as the room's summary page reads it. */
    val enabled: LiveData<Boolean> get() = available

    /** The same as aliceAvailable, as the wide room's navigation reads it. */
    fun aliceVisible(): LiveData<Boolean> = available

    fun aliceIcon(): LiveData<Bitmap> = icon

    /** The entry that asked to open the assistant (aliceClicked). */
    fun openSource(): LiveData<String> = clicked

    /** The assistant's entry is shown: a pending session update is taken in. */
    fun onAliceShown() {
        sessionUpdate.value = false
    }

    fun openAlice(activity: Activity, source: String) {
        openAliceSession(activity, source)
    }

    fun getAliceIcon(): LiveData<Bitmap> = icon

    fun aliceSessionUpdate(): LiveData<Boolean> = sessionUpdate

    fun clearAliceSessionUpdate() {
        sessionUpdate.value = false
    }

    fun aliceClicked(): LiveData<String> = clicked

    /** Whether the assistant is ready to go with the AI contents (reader, data) of a box media page. */
    fun isAliceReady(): LiveData<Boolean> = ready

    /** Asks again whether the assistant may be used, and marks it ready when it may. */
    fun refreshAlice() {
        ready.value = FeatureFlags.isAliceEnabled()
    }

    /** Opens the assistant for the room the activity shows, as the room's "alice" action does. */
    fun openAliceSession(activity: Activity, source: String) {
        clicked.value = ""
        (activity as? SessionProvider)?.session?.onAction("alice", Bundle().apply { putString("source", source) })
    }
}
