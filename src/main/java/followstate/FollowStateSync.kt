package followstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * The follow state of anchors, shared between the screens that show them: a screen that follows
 * or unfollows one records it here once the server has accepted it, and the others read or
 * observe it.
 */
object FollowStateSync {
    private val states = ConcurrentHashMap<Int, Boolean>()
    private val _changes = MutableLiveData<Pair<Int, Boolean>>()

    /** The last change: (anchor id, followed). */
    val changes: LiveData<Pair<Int, Boolean>> get() = _changes

    fun update(anchorId: Int, followed: Boolean) {
        states[anchorId] = followed
        _changes.postValue(anchorId to followed)
    }

    /** The recorded state; null when no screen changed it. */
    fun isFollowed(anchorId: Int): Boolean? = states[anchorId]
}
