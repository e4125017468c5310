package com.selmetix.f5.bottom.manager

/**
 * Lets the views of one security's page talk: a view that owns a text (e.g. a chart's title with its
 * total) registers a callback that gives it, and tells the communicator when it changes; a view that
 * shows it (a group's title) reads it. One communicator per code.
 */
class ViewCommunicator private constructor() {

    interface CommunicatorCallback {
        fun getTitle(): CharSequence?
    }

    private var callback: CommunicatorCallback? = null
    private var lastTitle: CharSequence? = null

    fun setCallback(callback: CommunicatorCallback?) {
        this.callback = callback
    }

    /** The owner's current title; the last one it told when none is registered. */
    fun getTitle(): CharSequence? = callback?.getTitle() ?: lastTitle

    fun notifyTitleChanged(title: CharSequence?) {
        lastTitle = title
    }

    companion object {
        private val communicators = HashMap<String, ViewCommunicator>()

        /** The communicator of the code, made at first use. */
        @JvmStatic
        fun obtain(windCode: String): ViewCommunicator? = communicators.getOrPut(windCode) { ViewCommunicator() }
    }
}
