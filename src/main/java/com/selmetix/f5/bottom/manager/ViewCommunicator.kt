package com.selmetix.f5.bottom.manager

/**
 * Lets the views of one security's page talk: a view that owns a text (e.g. a chart's title with its
 * total) registers a callback that gives it, and tells its listeners when it changes; a view that
 * shows it (a group's title) reads it or listens. One communicator per code.
 */
class ViewCommunicator private constructor() {

    interface CommunicatorCallback {
        fun getTitle(): CharSequence?
    }

    private var callback: CommunicatorCallback? = null
    private val listeners = mutableListOf<(CharSequence?) -> Unit>()

    fun setCallback(callback: CommunicatorCallback?) {
        this.callback = callback
    }

    /** The owner's current title; null when none is registered. */
    fun getTitle(): CharSequence? = callback?.getTitle()

    fun addTitleListener(listener: (CharSequence?) -> Unit) {
        listeners.add(listener)
    }

    fun notifyTitleChanged(title: CharSequence?) {
        listeners.toList().forEach { it(title) }
    }

    companion object {
        private val communicators = HashMap<String, ViewCommunicator>()

        /** The communicator of the code, made at first use. */
        @JvmStatic
        fun obtain(windCode: String): ViewCommunicator? = communicators.getOrPut(windCode) { ViewCommunicator() }
    }
}
