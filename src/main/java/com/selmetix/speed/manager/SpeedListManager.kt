package com.selmetix.speed.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the quote rows of a list up to date while its page is on show: each time the page (the
 * lifecycle given) resumes, the attached list's rows are bound again, so they show the newest
 * values their data holds; when the page is destroyed the manager lets go of the list.
 */
class SpeedListManager(private val lifecycle: Lifecycle) : LifecycleEventObserver {
    private var recyclerView: RecyclerView? = null

    init {
        lifecycle.addObserver(this)
    }

    /** The list whose rows are kept fresh. */
    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> recyclerView?.adapter?.notifyDataSetChanged()
            Lifecycle.Event.ON_DESTROY -> {
                recyclerView = null
                lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
